/*
 * Connects OtherLoginDialog's annotated fields and click handler to the inflated views, and later
 * disconnects them. The constructor looks up five views by id under the given root and assigns
 * three of them to the dialog's fields. It gives all five a debouncing click listener that
 * forwards to onViewClicked. unbind clears the fields and listeners, and it may run only once.
 */
package com.app.bfb.register_login.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bfb.R;

public class OtherLoginDialog_ViewBinding implements Unbinder {
    private OtherLoginDialog target;

    /**
     * References to the clicked views are kept only so unbind can remove their listeners.
     */
    private View wxView;
    private View qqView;
    private View pwView;
    private View mobileView;
    private View cancelView;

    @UiThread
    public OtherLoginDialog_ViewBinding(OtherLoginDialog target) {
        // With no root view given, searches the dialog window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherLoginDialog_ViewBinding(final OtherLoginDialog target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is absent from the layout, and the description string
        // names what needed it in that error.
        view = Utils.findRequiredView(source, R.id.wxTv, "field 'wxTV' and method 'onViewClicked'");
        target.wxTV = Utils.castView(view, R.id.wxTv, "field 'wxTV'", TextView.class);
        wxView = view;
        // The debouncing listener ignores a second click that arrives while the first is still
        // being handled, so a double tap does not report the login method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.qqTv, "field 'qqTv' and method 'onViewClicked'");
        target.qqTv = Utils.castView(view, R.id.qqTv, "field 'qqTv'", TextView.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.pwTv, "field 'pwTv' and method 'onViewClicked'");
        target.pwTv = Utils.castView(view, R.id.pwTv, "field 'pwTv'", TextView.class);
        pwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // mobileTv and tv_cancel have no field in the dialog, so only a listener is attached to
        // them.
        view = Utils.findRequiredView(source, R.id.mobileTv, "method 'onViewClicked'");
        mobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherLoginDialog target = this.target;
        // Clearing target first makes a second unbind call fail here, so the views below are never
        // touched twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxTV = null;
        target.qqTv = null;
        target.pwTv = null;

        // Removing the listeners drops the anonymous classes' reference to the dialog.
        wxView.setOnClickListener(null);
        wxView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        pwView.setOnClickListener(null);
        pwView = null;
        mobileView.setOnClickListener(null);
        mobileView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
