/*
 * Wires WebViewActivity's views. The constructor looks up the title text, the back, close and
 * refresh buttons and the outer layout in the given root view and stores them in the activity's
 * fields. It also gives each button a debounced listener that calls onViewClicked. The three
 * button views are kept here so that unbind can remove those listeners later. unbind may run only
 * once: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.app.bfb.web_view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bfb.R;

/**
 * Binds WebViewActivity's title bar fields and routes back, close and refresh to onViewClicked.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View imgBackView;
    private View imgCloseView;
    private View imgRefreshView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // With no root view given, the lookup searches the activity's whole window, starting from
        // its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout,
        // and the description string names the field in that error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
        imgBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before the reset from its
        // previous click has run, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share onViewClicked, which receives the tapped view and can
                // tell the buttons apart by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageButton.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onViewClicked'");
        target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageButton.class);
        imgRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.back_ll_Id, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // The target field doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.imgBack = null;
        target.imgClose = null;
        target.imgRefresh = null;
        target.linearLayout = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgRefreshView.setOnClickListener(null);
        imgRefreshView = null;
    }
}
