/*
 * Wires StartLoginPage to its layout. It looks up the required views in the source view, stores
 * thirteen of them in the activity's fields, and points eleven clickable views at the single
 * onViewClicked, which tells them apart by the view passed in. Each route is a
 * DebouncingOnClickListener, so a click that arrives before the reset posted after the previous
 * one is ignored. The binder keeps its own references to the clickable views so that unbind can
 * detach every listener and null every field. unbind may run only once, and the activity's fields
 * hold views only between construction and unbind.
 */
package com.app.bfb.register_login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bfb.R;
import com.app.bfb.base.widget.view.ClearEditText;

/**
 * Binds StartLoginPage's layout fields and routes its eleven clicks to onViewClicked, and clears
 * them again on unbind.
 */
public class StartLoginPage_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private StartLoginPage target;

    /**
     * Kept apart from the activity's fields so that unbind can also clear the listeners of the
     * four views the activity keeps no field for.
     */
    private View mobileTvView;
    private View qqTvView;
    private View wxTvView;
    private View ivCloseView;
    private View mobileFrameLayoutView;
    private View tvLoginView;
    private View cvNoNetView;
    private View ivCustomSerView;
    private View llRegConView;
    private View otherLoginView;
    private View tvForgetPwdView;

    @UiThread
    public StartLoginPage_ViewBinding(StartLoginPage target) {
        // Binds against the window's decor view, so setContentView must already have run;
        // otherwise the required views are absent and the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartLoginPage_ViewBinding(final StartLoginPage target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is not under source; the
        // description string only feeds that message.
        view = Utils.findRequiredView(source, R.id.mobileTv, "field 'mobileTv' and method 'onViewClicked'");
        // castView throws if the view is not a TextView, using the same kind of description.
        target.mobileTv = Utils.castView(view, R.id.mobileTv, "field 'mobileTv'", TextView.class);
        mobileTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqTv, "field 'qqTv' and method 'onViewClicked'");
        target.qqTv = Utils.castView(view, R.id.qqTv, "field 'qqTv'", TextView.class);
        qqTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id is wxTv while the field written is target.wxTV, so renaming either side has to be
        // mirrored here and in unbind.
        view = Utils.findRequiredView(source, R.id.wxTv, "field 'wxTV' and method 'onViewClicked'");
        target.wxTV = Utils.castView(view, R.id.wxTv, "field 'wxTV'", TextView.class);
        wxTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvErrorMsg gets only a field and no click route; findRequiredViewAsType does the lookup
        // and the cast in one call.
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobileFrameLayout, "field 'mobileFrameLayout' and method 'onViewClicked'");
        target.mobileFrameLayout = Utils.castView(view, R.id.mobileFrameLayout, "field 'mobileFrameLayout'", FrameLayout.class);
        mobileFrameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
        target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cb_pwd, "field 'cbPwd'", CheckBox.class);
        // The id tv_login lands in the field pwdTv, so onViewClicked sees this button's clicks
        // under tv_login.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'pwdTv' and method 'onViewClicked'");
        target.pwdTv = Utils.castView(view, R.id.tv_login, "field 'pwdTv'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_no_net, "field 'cvNoNet' and method 'onViewClicked'");
        // cvNoNet is stored as a plain View without a cast, so any view type with this id fits.
        target.cvNoNet = view;
        cvNoNetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        target.hint2 = Utils.findRequiredViewAsType(source, R.id.hint2, "field 'hint2'", TextView.class);
        // These four ids only get a click route; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.iv_custom_ser, "method 'onViewClicked'");
        ivCustomSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reg_con, "method 'onViewClicked'");
        llRegConView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.otherLogin, "method 'onViewClicked'");
        otherLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StartLoginPage target = this.target;
        // A second unbind throws here instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes the check above reject every later call.
        this.target = null;

        // After these lines the activity must not touch its bound fields, for example from a late
        // callback, or it hits a NullPointerException.
        target.mobileTv = null;
        target.qqTv = null;
        target.wxTV = null;
        target.tvErrorMsg = null;
        target.ivClose = null;
        target.mobileFrameLayout = null;
        target.etAccount = null;
        target.etPwd = null;
        target.cbPwd = null;
        target.pwdTv = null;
        target.cvNoNet = null;
        target.cbAgreement = null;
        target.hint2 = null;

        // Removing each listener drops that listener's captured reference to the activity, so the
        // views no longer keep it reachable through this binding.
        mobileTvView.setOnClickListener(null);
        mobileTvView = null;
        qqTvView.setOnClickListener(null);
        qqTvView = null;
        wxTvView.setOnClickListener(null);
        wxTvView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        mobileFrameLayoutView.setOnClickListener(null);
        mobileFrameLayoutView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        cvNoNetView.setOnClickListener(null);
        cvNoNetView = null;
        // The four views without fields are cleared too, which is why the binder holds them
        // itself.
        ivCustomSerView.setOnClickListener(null);
        ivCustomSerView = null;
        llRegConView.setOnClickListener(null);
        llRegConView = null;
        otherLoginView.setOnClickListener(null);
        otherLoginView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
    }
}
