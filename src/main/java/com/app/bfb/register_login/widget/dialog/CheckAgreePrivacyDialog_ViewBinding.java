/*
 * Wires the privacy-agreement dialog's views into its fields and sends both of its buttons to one
 * click handler, then undoes all of it in unbind. The one-argument constructor looks the views up
 * in the dialog window's decor view, so the dialog's content must be set before binding. Cancel
 * and confirm share onViewClicked, which has to tell them apart by the clicked view's id. The two
 * button views are kept here so that unbind can detach their listeners after the target's fields
 * are cleared.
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

/**
 * Binds CheckAgreePrivacyDialog's fields and routes cancel and agree to onViewClicked, and clears
 * them again on unbind.
 */
public class CheckAgreePrivacyDialog_ViewBinding implements Unbinder {
    private CheckAgreePrivacyDialog target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public CheckAgreePrivacyDialog_ViewBinding(CheckAgreePrivacyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckAgreePrivacyDialog_ViewBinding(final CheckAgreePrivacyDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is missing from the layout, so dropping any of these ids
        // makes binding fail at once instead of leaving a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener ignores further debounced clicks until the main thread has run
        // again, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.verticalDivision = Utils.findRequiredView(source, R.id.verticalDivision, "field 'verticalDivision'");
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckAgreePrivacyDialog target = this.target;
        // Clearing target first makes a second unbind throw here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tv_cancel = null;
        target.tvConfirm = null;
        target.verticalDivision = null;
        target.tvContent = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
