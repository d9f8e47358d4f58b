/*
 * Builds the home page and drives its network requests. After binding the views in onViewCreated,
 * it asks the server for the goods-video switch and for the common pop-up slides. Each non-empty
 * slide answer becomes a task in the app's pop-up queue at its slot: slot 2 for the common pop-up,
 * and slot 3 for the goods-video one that loadMallClassify requests. The message badge reloads on
 * every resume and on pull-to-refresh through BadgeRefreshListener. The helper listeners and
 * callbacks hold this fragment and read its package-private fields, so those fields must be set
 * before the helpers run.
 */
package com.app.bfb.start_up.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.base.widget.view.bgabanner.BGABanner;
import com.app.bfb.goods.activity.SeekActivity;
import com.app.bfb.marketing.widget.dialog.HomeCommonDialog;
import com.app.bfb.register_login.activity.ScanActivity;
import com.app.bfb.start_up.entities.SlidesInfoV2;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Map;
import java.util.TreeMap;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ApiCallback;
import unnamed.ApiService;
import unnamed.OperationDispatcher;
import unnamed.PopupTask;
import unnamed.ToastUtil;

/**
 * The home page: title bar (scan, search, messages), the paste-transfer area, and the server's
 * pop-up slides, queued in the app's pop-up queue.
 */
public class HomeFragmentV2 extends Fragment {
    /** Pop-up queue slots: the common pop-up first, then the goods-video one. */
    private static final int SLOT_COMMON_DIALOG = 2;
    private static final int SLOT_GOODS_VIDEO_DIALOG = 3;

    LinearLayout llTitle;
    View seek;
    SmartRefreshLayout refreshLayout;
    ConstraintLayout clHead;
    ImageView mBannerBg;
    AppBarLayout mAppBarLayout;
    BGABanner mBanner;
    LinearLayout mLlContainer;
    LinearLayout mLlDouquan;
    RecyclerView mRvDouquan;
    RelativeLayout mRlTab;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    ImageView topBtn;
    View flTBAuth;
    TextView sclSysMessage;
    FrameLayout flSysMessageLayout;
    RelativeLayout rlRootContainer;
    ImageView ivScan;

    /**
     * Assigned by hand with findViewById in onViewCreated. They are package-private so helpers
     * such as BadgeRefreshListener can reach them through the fragment.
     */
    InformBadge informBadge;
    TextView transferPasteTitle;
    TextView transferPasteButton;
    LinearLayout shareGainLayout;
    LinearLayout buyContainer;
    ImageView transferClearButton;
    EditText transferTitleInput;
    ClipboardManager clipboardManager;
    HomeCommonDialog clearDialog;
    HomeCommonDialog goodsVideoDialog;

    private Unbinder unbinder;
    /**
     * Created once per fragment instance in onCreate. The listeners below are rebuilt each time a
     * view is created.
     */
    private OperationDispatcher dispatcher;
    private TransferClearListener transferClearListener;
    private GoodsVideoCallback goodsVideoCallback;
    private BadgeRefreshListener badgeRefreshListener;
    private InformClickListener informClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dispatcher registers its activity results, which must happen before the activity
        // is started.
        dispatcher = new OperationDispatcher((BaseActivity) requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_v2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, because later lines use bound fields such as refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        informBadge = new InformBadge(view.findViewById(R.id.v_inform_badge));
        transferPasteTitle = view.findViewById(R.id.tv_transfer_paste_title);
        transferPasteButton = view.findViewById(R.id.tv_transfer_paste);
        shareGainLayout = view.findViewById(R.id.ll_share_gain);
        buyContainer = view.findViewById(R.id.ll_buy);
        transferClearButton = view.findViewById(R.id.iv_transfer_clear);
        transferTitleInput = view.findViewById(R.id.et_transfer_title);
        clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);

        transferClearListener = new TransferClearListener(this);
        transferClearButton.setOnClickListener(transferClearListener);
        transferPasteButton.setOnClickListener(v -> pasteTransfer());
        badgeRefreshListener = new BadgeRefreshListener(this);
        // Pull-to-refresh reloads only the badge. BadgeRefreshListener finishes the refresh
        // immediately and does not wait for the request.
        refreshLayout.setOnRefreshListener(badgeRefreshListener);
        informClickListener = new InformClickListener(this);

        // The goods-video switch: GoodsVideoCallback calls loadMallClassify when it is on.
        goodsVideoCallback = new GoodsVideoCallback(this);
        Map<String, String> params = new TreeMap<>();
        params.put("name", "show_goods_video");
        ApiService.getInstance().getConfiguration(params, goodsVideoCallback);
        // The common pop-up is requested whatever the goods-video switch says, so its answer may
        // arrive before or after the goods-video one.
        ApiService.getInstance().getCommonDialog(new SlidesCallback(SLOT_COMMON_DIALOG));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made on another page shows or hides the badge
        // when the user comes back.
        badgeRefreshListener.loadBadge();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binder's view references. The fragment and its dispatcher outlive the view.
        unbinder.unbind();
    }

    /**
     * Goods videos are on: the goods-video pop-up slides are loaded and queued after the common
     * pop-up.
     */
    void loadMallClassify() {
        // Uses the same endpoint as the common pop-up. Only the slot differs, and SlidesCallback
        // turns that into a GoodsVideoDialogTask instead of a ClearDialogTask.
        ApiService.getInstance().getCommonDialog(new SlidesCallback(SLOT_GOODS_VIDEO_DIALOG));
    }

    /**
     * A tapped pop-up slide is an operation; the dispatcher opens what it names.
     */
    void handleSlideClick(SlidesInfoV2.Slide slide) {
        // Slide extends OperationBaseBean, so it is passed to the dispatcher unchanged.
        dispatcher.dispatchOperation(slide);
    }

    /**
     * One handler for the title-bar and page buttons, told apart by view id. The search bar and
     * its search button both open SeekActivity, and any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
            case R.id.seek:
            case R.id.seek_search:
                SeekActivity.start(getActivity(), 1, "");
                break;
            case R.id.tv_inform:
                // The message entry goes to InformClickListener, which holds this fragment.
                informClickListener.onClick(v);
                break;
            case R.id.scl_sys_message_close:
                flSysMessageLayout.setVisibility(View.GONE);
                break;
            case R.id.top_btn:
                // Expands the app bar with animation, bringing the header back into view.
                mAppBarLayout.setExpanded(true, true);
                break;
            default:
                break;
        }
    }

    /**
     * 粘贴：剪贴板的文字填入转链输入框，并显示标题、清空按钮与分享赚/自购省（清空见
     * TransferClearListener）。
     */
    private void pasteTransfer() {
        ClipData clip = clipboardManager.getPrimaryClip();
        // With no clip, a clip with no items, or a first item with no text, such as a URI, the
        // method only shows a toast and leaves the layout unchanged.
        if (clip == null || clip.getItemCount() == 0 || TextUtils.isEmpty(clip.getItemAt(0).getText())) {
            ToastUtil.show("剪贴板没有内容");
            return;
        }
        // Only the first clip item is used; any later items are ignored.
        transferTitleInput.setText(clip.getItemAt(0).getText());
        transferPasteTitle.setVisibility(View.VISIBLE);
        // The paste button is hidden, so pasting again is not offered while the pasted text stays.
        transferPasteButton.setVisibility(View.GONE);
        shareGainLayout.setVisibility(View.VISIBLE);
        buyContainer.setVisibility(View.VISIBLE);
        transferClearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Queues the server's slides as a pop-up in its slot; no slides, no pop-up.
     */
    private class SlidesCallback implements ApiCallback<BasicResult<SlidesInfoV2>> {
        /**
         * Decides both which task type is built and where it goes in the queue.
         */
        final int slot;

        SlidesCallback(int slot) {
            this.slot = slot;
        }

        @Override
        public void onSuccess(BasicResult<SlidesInfoV2> result) {
            // A non-200 code, missing results or an empty slide list ends the callback silently,
            // as onFailure does. The page then shows no pop-up and no error.
            if (result.meta.code != 200 || result.results == null || result.results.slides == null
                    || result.results.slides.isEmpty()) {
                return;
            }
            // Any slot other than SLOT_COMMON_DIALOG gets the goods-video task. For example, slot
            // 3 builds a GoodsVideoDialogTask over the same slides.
            PopupTask.TaskCallback task = slot == SLOT_COMMON_DIALOG
                    ? new ClearDialogTask(transferClearListener, result.results.slides)
                    : new GoodsVideoDialogTask(goodsVideoCallback, result.results.slides);
            // The task goes to the application-wide pop-up manager instead of being shown here, so
            // the manager decides when it appears.
            MainApplication.instance.getPopupManager().popupQueue.add(slot, task);
        }

        @Override
        public void onFailure(String msg) {
        }
    }
}
