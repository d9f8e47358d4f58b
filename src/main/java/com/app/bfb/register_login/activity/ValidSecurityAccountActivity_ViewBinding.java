/*
 * Butter Knife binding that fills the activity's five view fields from a view tree and sends
 * clicks on the back, confirm and reset views to onViewClicked through DebouncingOnClickListener.
 * Constructing it binds everything at once; unbind clears the fields and click listeners, and a
 * second unbind throws IllegalStateException.
 */
package com.app.bfb.register_login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bfb.R;
import com.app.bfb.base.widget.view.VerifyeditText.PhoneCode;

public class ValidSecurityAccountActivity_ViewBinding implements Unbinder {
  private ValidSecurityAccountActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View viewTvOk;

  private View viewIvBack;

  private View viewTvResetUser;

  @UiThread
  public ValidSecurityAccountActivity_ViewBinding(ValidSecurityAccountActivity target) {
    // Looks the views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidSecurityAccountActivity_ViewBinding(final ValidSecurityAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is missing or of the wrong type.
    target.phonecode = Utils.findRequiredViewAsType(source, R.id.validPhoneCode, "field 'phonecode'", PhoneCode.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    // tv_ok is both a field and a click target, so it is found once, cast for the field and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntroTips = Utils.findRequiredViewAsType(source, R.id.tv_intro_tips, "field 'tvIntroTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_user, "method 'onViewClicked'");
    viewTvResetUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidSecurityAccountActivity target = this.target;
    // target is nulled below, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonecode = null;
    target.tvName = null;
    target.edName = null;
    target.tvOk = null;
    target.tvIntroTips = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvResetUser.setOnClickListener(null);
    viewTvResetUser = null;
  }
}
