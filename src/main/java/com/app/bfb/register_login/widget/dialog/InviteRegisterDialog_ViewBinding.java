/*
 * Wires the invite dialog's avatar and invite-code views into its fields and sends its close and
 * register buttons to onViewClicked, then undoes this in unbind. The one-argument constructor
 * searches the dialog window's decor view, so the dialog's content must already be set. Each
 * lookup is required and throws when its id is absent. After unbind the binding is spent, and a
 * second call throws.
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
import com.app.bfb.base.widget.view.img.CircleImageView;

/**
 * Binds InviteRegisterDialog's avatar and code fields and routes close and register to
 * onViewClicked, and clears them again on unbind.
 */
public class InviteRegisterDialog_ViewBinding implements Unbinder {
    private InviteRegisterDialog target;

    private View closeView;
    private View registerView;

    @UiThread
    public InviteRegisterDialog_ViewBinding(InviteRegisterDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteRegisterDialog_ViewBinding(final InviteRegisterDialog target, View source) {
        this.target = target;

        View view;
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);

        // Close and register have no fields on the dialog. Only their listeners refer to them, so
        // the views are kept in closeView and registerView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        registerView = view;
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
        InviteRegisterDialog target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mTvInviteCode = null;

        closeView.setOnClickListener(null);
        closeView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
