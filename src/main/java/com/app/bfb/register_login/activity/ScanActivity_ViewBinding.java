/*
 * Binds ScanActivity's views and clicks for ButterKnife.bind in onCreate. The constructor looks up
 * each required view under the given root, stores three of them in the activity's fields, and
 * routes clicks from six ids to onViewClicked through debouncing listeners. unbind reverses all of
 * this exactly once; a second call throws IllegalStateException.
 */
package com.app.bfb.register_login.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bfb.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View backBtn1View;

  private View zxingViewView;

  private View backBtnView;

  private View flashlightView;

  private View photoAlbumView;

  private View flashlight1View;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run, as it does
   * in onCreate.
   */
  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if its id is missing from the inflated layout, so every id
   * bound here must exist in scan_activity.
   */
  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.s_ll_container = Utils.findRequiredViewAsType(source, R.id.s_ll_container, "field 's_ll_container'", LinearLayout.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    // back_btn1 is both a field and a click target, so it is looked up once and then cast to
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.back_btn1, "field 'backBtn1' and method 'onViewClicked'");
    target.backBtn1 = Utils.castView(view, R.id.back_btn1, "field 'backBtn1'", ImageButton.class);
    backBtn1View = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zxingview is bound only for its click; the activity fetches the view itself with
    // findViewById.
    view = Utils.findRequiredView(source, R.id.zxingview, "method 'onViewClicked'");
    zxingViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flashlight, "method 'onViewClicked'");
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album, "method 'onViewClicked'");
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flashlight1, "method 'onViewClicked'");
    flashlight1View = view;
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
    // Nulling target first makes any repeat call fail fast. The stored View references let it
    // detach exactly the listeners it attached.
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.s_ll_container = null;
    target.ll_container = null;
    target.backBtn1 = null;

    backBtn1View.setOnClickListener(null);
    backBtn1View = null;
    zxingViewView.setOnClickListener(null);
    zxingViewView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;
    flashlight1View.setOnClickListener(null);
    flashlight1View = null;
  }
}
