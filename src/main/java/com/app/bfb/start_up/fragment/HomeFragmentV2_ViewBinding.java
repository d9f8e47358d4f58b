/*
 * Wires HomeFragmentV2's views to its fields and click handling through ButterKnife. The
 * constructor looks up each required view by id, assigns it to the fragment field, and attaches a
 * debouncing listener to nine of them. Every one of those listeners forwards to the same
 * target.onClick(View). unbind() nulls the fragment's view fields, removes each listener and
 * clears the target. It may run only once per binding.
 */
package com.app.bfb.start_up.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bfb.R;
import com.app.bfb.base.widget.view.bgabanner.BGABanner;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragmentV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null here as already unbound.
   */
  private HomeFragmentV2 target;

  /**
   * Each of the nine ...View fields keeps a clickable view only so that unbind() can remove its
   * listener later.
   */
  private View seekView;

  private View topBtnView;

  private View flTBAuthView;

  private View ivScanView;

  private View tvInformView;

  private View tvDouquanMoreView;

  private View sclSysMessageCloseView;

  private View seekSearchView;

  private View tvSwitchView;

  /**
   * Must run on the UI thread once the fragment's views exist. A missing id or a wrong view type
   * throws at once, and the error names the given field or method description.
   */
  @UiThread
  public HomeFragmentV2_ViewBinding(final HomeFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // seek is both a field and a click source, so one lookup serves both. No cast is needed
    // because the field is a plain View.
    view = Utils.findRequiredView(source, R.id.seek, "field 'seek' and method 'onClick'");
    target.seek = view;
    seekView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener passes the clicked view
    // on, so the fragment's single onClick can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
    target.mBannerBg = Utils.findRequiredViewAsType(source, R.id.banner_bg, "field 'mBannerBg'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mLlDouquan = Utils.findRequiredViewAsType(source, R.id.ll_douquan, "field 'mLlDouquan'", LinearLayout.class);
    target.mRvDouquan = Utils.findRequiredViewAsType(source, R.id.rv_douquan, "field 'mRvDouquan'", RecyclerView.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onClick'");
    // castView checks that the view is an ImageView before assigning it. The uncast view gets the
    // listener and is kept for unbind().
    target.topBtn = Utils.castView(view, R.id.top_btn, "field 'topBtn'", ImageView.class);
    topBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tbAuth, "field 'flTBAuth' and method 'onClick'");
    // flTBAuth is a plain View field, so it is assigned without a cast.
    target.flTBAuth = view;
    flTBAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sclSysMessage = Utils.findRequiredViewAsType(source, R.id.scl_sys_message, "field 'sclSysMessage'", TextView.class);
    target.flSysMessageLayout = Utils.findRequiredViewAsType(source, R.id.fl_sys_message, "field 'flSysMessageLayout'", FrameLayout.class);
    target.rlRootContainer = Utils.findRequiredViewAsType(source, R.id.rl_root_container, "field 'rlRootContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last click-only views have no fragment field, so they can be reached afterwards only
    // through the private fields here.
    view = Utils.findRequiredView(source, R.id.tv_inform, "method 'onClick'");
    tvInformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_douquan_more, "method 'onClick'");
    tvDouquanMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scl_sys_message_close, "method 'onClick'");
    sclSysMessageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seek_search, "method 'onClick'");
    seekSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "method 'onClick'");
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentV2 target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the teardown, so the check above fails on any later call.
    this.target = null;

    // Nulls all nineteen fragment fields that the constructor assigned, dropping references to the
    // old view hierarchy.
    target.llTitle = null;
    target.seek = null;
    target.refreshLayout = null;
    target.clHead = null;
    target.mBannerBg = null;
    target.mAppBarLayout = null;
    target.mBanner = null;
    target.mLlContainer = null;
    target.mLlDouquan = null;
    target.mRvDouquan = null;
    target.mRlTab = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.topBtn = null;
    target.flTBAuth = null;
    target.sclSysMessage = null;
    target.flSysMessageLayout = null;
    target.rlRootContainer = null;
    target.ivScan = null;

    // Removing each listener frees the anonymous classes that capture target. Views are nulled
    // only after their listener is gone.
    seekView.setOnClickListener(null);
    seekView = null;
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    flTBAuthView.setOnClickListener(null);
    flTBAuthView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvInformView.setOnClickListener(null);
    tvInformView = null;
    tvDouquanMoreView.setOnClickListener(null);
    tvDouquanMoreView = null;
    sclSysMessageCloseView.setOnClickListener(null);
    sclSysMessageCloseView = null;
    seekSearchView.setOnClickListener(null);
    seekSearchView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
