/*
 * Drives the user settings screen. On creation it builds the views, registers with EventBus and
 * requests the user's profile, whose fields then fill the texts, the four privacy switches and the
 * verification label. Every click goes through one onClick switch keyed by view id, and most
 * profile edits first require usersInfo to hold a bound mobile number, sending the user to
 * ChangeMobile otherwise. Each privacy switch sends a server request when toggled; the reply sets
 * the switch while its listener is detached, so that setChecked does not fire another request.
 * Agreement and info pages use configuration fetched on first click and then kept in
 * configurationInfo, and EventBus events reload the profile or reveal a newer version.
 */
package com.app.bfb.user_setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.base.widget.view.img.CircleImageView;
import com.app.bfb.start_up.entities.VersionsInfo;
import com.app.bfb.user_setting.entities.ConfigurationInfo;
import com.app.bfb.user_setting.entities.InviteCodeChangeInfo;
import com.app.bfb.user_setting.entities.OrderPrivacyInfo;
import com.app.bfb.user_setting.entities.RealNameInfo;
import com.app.bfb.user_setting.entities.UsersInfoReal;
import com.app.bfb.web_view.WebViewActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.LoginChecker;
import unnamed.AppUtils;
import unnamed.UriUtils;
import unnamed.ToastUtil;
import unnamed.StatusBarUtils;
import unnamed.UserSession;
import unnamed.ApiService;
import unnamed.ApiCallback;
import unnamed.PopupTask;
import unnamed.NewVersionEvent;
import unnamed.VersionUpdateDialog;
import unnamed.PathConstants;
import unnamed.RefreshDataEvent;
import unnamed.OrderPrivacyDialog;
import unnamed.LoginSession;
import unnamed.CacheUtils;

/**
 * Registered as the click listener for almost every row in initViews. It relies on loadingDialog,
 * initTitleBar and openActivity from BaseActivity.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the "TAG" extra passed to start; the value "1" hides the logout and account-switch
     * buttons in initViews.
     */
    private String tag;
    private CircleImageView avatarImage;
    private ImageButton qqButton;
    private TextView qqText;
    private TextView mobileNumberText;
    private TextView alipayText;
    private TextView nicknameText;
    private TextView tjrNameText;
    private ImageButton alipayButton;
    private ImageButton nicknameButton;
    private ImageButton mobileNumberButton;
    private ImageButton retrievePasswordButton;
    private ImageButton tjrButton;
    private LinearLayout updateLayout;
    private LinearLayout tjrLayout;
    private LinearLayout nicknameLayout;
    private LinearLayout qqLayout;
    private LinearLayout mobileNumberLayout;
    private LinearLayout alipayLayout;
    private LinearLayout retrievePasswordLayout;
    private TextView clearCacheText;
    private TextView versionText;
    private TextView updateText;
    private ImageButton versionButton;
    // 更新
    private VersionsInfo newVersionInfo;
    /**
     * Stays null until loadUserInfo gets a 200 reply. Every profile click branch checks it first,
     * so before then those rows do nothing.
     */
    private UsersInfoReal usersInfo;
    private LinearLayout userNameLayout;
    private TextView userNameText;

    /**
     * Passed as the key when the update dialog is queued. TYPE_TWO to TYPE_SIX choose the page
     * that openConfigUrl opens once configuration arrives, and TYPE_TWO to TYPE_FOUR double as the
     * act values that updatePrivacySwitch sends.
     */
    public final static int TYPE_ONE = 1;
    //2.用户协议
    public final static int TYPE_TWO = 2;
    //3.关于我们
    public final static int TYPE_THREE = 3;
    //4.团队管理员微信
    public final static int TYPE_FOUR = 4;
    //5.个性化推荐
    public final static int TYPE_FIVE = 5;
    //6.自刷单协议
    public final static int TYPE_SIX = 6;

    /**
     * The same two values also choose the page in openThirdPartyPage and the branch in
     * fetchWeChatInfo's completion, so changing one of them changes both flows.
     */
    public final static int SOURCE_ONE = 1;//第三方SDK / 头像和昵称
    public final static int SOURCE_TWO = 2;//信息收集清单 / 仅头像

    /**
     * Filled by openConfigUrl. It is read directly in onClick only after configLoaded has become
     * true.
     */
    private ConfigurationInfo configurationInfo;
    /**
     * Set to true only after a 200 configuration reply and never reset, so later clicks open
     * cached URLs without another request.
     */
    private Boolean configLoaded = false;
    private LinearLayout realNameAuthLayout;
    private TextView realNameAuthText;
    private ImageButton realNameAuthButton;
    private TextView managerAccountText;
    private SwitchCompat orderPrivacySwitch;
    private SwitchCompat crashMoneyPrivacySwitch;
    private SwitchCompat leftMoneyPrivacySwitch;
    private SwitchCompat orderHistoryPrivacySwitch;

    private LinearLayout thirdSdkLayout;
    private LinearLayout thirdCollectLayout;


    //订单隐私
    private void onOrderPrivacyToggled(CompoundButton buttonView, boolean isChecked) {
        // isChecked is ignored and no desired state is sent. The server toggles the setting, and
        // the ifOrderHide value in its reply decides where the switch ends up.
        fetchOrderPrivacy();
    }

    /**
     * Kept as a field, like the other three listeners, so the request callbacks can detach and
     * then reattach this same instance around their programmatic setChecked calls.
     */
    private final CompoundButton.OnCheckedChangeListener orderPrivacyListener = (buttonView, isChecked) -> this.onOrderPrivacyToggled(buttonView, isChecked);

    private void onCrashMoneyToggled(CompoundButton buttonView, boolean isChecked) {
        // Toggling the withdrawal-amount switch sends act 4.
        updatePrivacySwitch(TYPE_FOUR);
    }

    //提现金额隐私的显示/隐藏
    private final CompoundButton.OnCheckedChangeListener crashMoneyListener = (buttonView, isChecked) -> this.onCrashMoneyToggled(buttonView, isChecked);

    private void onLeftMoneyToggled(CompoundButton buttonView, boolean isChecked) {
        // Toggling the balance switch sends act 3.
        updatePrivacySwitch(TYPE_THREE);
    }

    //余额隐私的显示/隐藏
    private final CompoundButton.OnCheckedChangeListener leftMoneyListener = (buttonView, isChecked) -> this.onLeftMoneyToggled(buttonView, isChecked);

    private void onOrderHistoryToggled(CompoundButton buttonView, boolean isChecked) {
        // Toggling the order-history switch sends act 2.
        updatePrivacySwitch(TYPE_TWO);
    }

    //历史订单的显示/隐藏
    private final CompoundButton.OnCheckedChangeListener orderHistoryListener = (buttonView, isChecked) -> this.onOrderHistoryToggled(buttonView, isChecked);

    /**
     * The tag is stored under the "TAG" extra, which initViews reads back. Pass "1" to hide the
     * logout and account-switch buttons.
     */
    public static void start(Context context, String tag) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("TAG", tag);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(SettingActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        StatusBarUtils.setLightStatusBar(this, true);
        // The status bar view may not be found, in which case its colour is left unchanged.
        View statusBarView = StatusBarUtils.getStatusBarView(this.getWindow().getDecorView());
        if (statusBarView != null) {
            // API 23 and up get a white background through the themed getColor overload; older
            // versions get a black one through the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                statusBarView.setBackgroundColor(getResources().getColor(R.color._ffffff, null));
            } else {
                statusBarView.setBackgroundColor(getResources().getColor(R.color._000000));
            }
        }
        // Must come before register: a sticky NewVersionEvent is delivered during register on the
        // main thread, and its handler writes straight into versionText, updateText, versionButton
        // and updateLayout.
        initViews();
        EventBus.getDefault().register(this);
        // Runs after the views exist because both of its callbacks write into them.
        loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 finishes only when the result code is also 1001. Requests 0 and 1000 finish
        // on RESULT_OK, and 1000 is the code used by openRealNameAuth. Request 103 from the invite
        // flow matches no branch, so its result is ignored.
        if (requestCode == 1001) {
            if (resultCode == 1001) {
                finish();
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with register in onCreate. Without it EventBus would keep delivering events to,
        // and holding a reference to, the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Used only by the authorization-management branch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.nickname_layout:
                if (usersInfo != null) {
                    // A mobile that is empty or the string "0" counts as unbound. In that case the
                    // ChangeMobile screen opens together with a toast, and the same rule guards
                    // the account name, Alipay, password, account-switch and real-name rows.
                    if (!TextUtils.isEmpty(usersInfo.mobile) && !usersInfo.mobile.equals("0")) {
                        Intent mIntent = new Intent(this, ModifyNickNameActivity.class);
                        startActivity(mIntent);
                    } else {
                        ChangeMobile.start(SettingActivity.this, usersInfo.mobile, usersInfo.filter_mobile, usersInfo.area_code);
                        ToastUtil.show("请先绑定手机号码");
                    }
                }
                break;
            // Sends usersInfo.yaoqingma as the tjr parameter. The reply then decides whether the
            // change flow or a read-only referrer screen opens.
            case R.id.tjr_layout:
                if (usersInfo != null) {
                    submitInviteCode(usersInfo.yaoqingma);
                }
                break;
            case R.id.user_name_layout:
                if (usersInfo != null) {
                    if (!TextUtils.isEmpty(usersInfo.mobile) && !usersInfo.mobile.equals("0")) {
                        ChangeUserNameInfosActivity.start(SettingActivity.this, usersInfo.ddusername, usersInfo.ifEnableModifyAccount);
                    } else {
                        ChangeMobile.start(SettingActivity.this, usersInfo.mobile, usersInfo.filter_mobile, usersInfo.area_code);
                        ToastUtil.show("请先绑定手机号码");
                    }
                }
                break;
            case R.id.QQ_layout:
                if (usersInfo != null) {
                    // Editing is offered only while no QQ is stored. Once one is set the click
                    // does nothing, which matches bindUserInfo hiding the arrow button in that
                    // case.
                    if (TextUtils.isEmpty(usersInfo.qq)) {
                        if (!TextUtils.isEmpty(usersInfo.mobile) && !usersInfo.mobile.equals("0")) {
                            openActivity(ChangeQQActivity.class);
                        } else {
                            ChangeMobile.start(SettingActivity.this, usersInfo.mobile, usersInfo.filter_mobile, usersInfo.area_code);
                            ToastUtil.show("请先绑定手机号码");
                        }
                    }
                }
                break;
            // No binding check here, since this is the screen that binds the mobile number.
            case R.id.mobile_number_layout:
                if (usersInfo != null) {
                    ChangeMobile.start(SettingActivity.this, usersInfo.mobile, usersInfo.filter_mobile, usersInfo.area_code);
                }
                break;
            case R.id.alipay_layout:
                if (usersInfo != null) {
                    if (!TextUtils.isEmpty(usersInfo.mobile) && !usersInfo.mobile.equals("0")) {
                        openActivity(ChangeAlipayActivity.class);
                    } else {
                        ChangeMobile.start(SettingActivity.this, usersInfo.mobile, usersInfo.filter_mobile, usersInfo.area_code);
                        ToastUtil.show("请先绑定手机号码");
                    }
                }
                break;
            case R.id.retrieve_password:
                if (usersInfo != null) {
                    if (!TextUtils.isEmpty(usersInfo.mobile) && !usersInfo.mobile.equals("0")) {
                        CheckChangeNewPassword.start(SettingActivity.this, usersInfo.filter_mobile, usersInfo.mobile, usersInfo.area_code);
                    } else {
                        ChangeMobile.start(SettingActivity.this, usersInfo.mobile, usersInfo.filter_mobile, usersInfo.area_code);
                        ToastUtil.show("请先绑定手机号码");
                    }
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.set_portrait_layout:
                showPortraitPopup();
                break;
            case R.id.rapid_register:
                // Like the mobile row, this opens without checking for a bound mobile.
                if (usersInfo != null) {
                    BindingActivity.start(SettingActivity.this, usersInfo.filter_mobile, usersInfo.mobile, usersInfo.area_code);
                }
                break;
            case R.id.accredit_management_layout:
                startActivity(intent.setClass(this, AccreditManagement.class));
                break;
            case R.id.team_management_wechat_layout:
                // With configuration already loaded, the cached URL opens at once. Otherwise
                // openConfigUrl fetches it and opens the page chosen by the TYPE code when the
                // reply arrives, and the following agreement, brush-order, about and
                // recommendation rows follow the same pattern.
                if (configLoaded) {
                    WebViewActivity.start(this, UriUtils.formatUrl(configurationInfo.show_personal_center.wechat_qq_skip_url));
                } else {
                    openConfigUrl(TYPE_FOUR);
                }
                break;
            case R.id.clear_cache_layout:
                // Three clearing steps run in turn, but only the boolean from clearAllCache
                // decides which toast appears and whether the size label is replaced.
                CacheUtils.clearInternalCache(SettingActivity.this);
                CacheUtils.deleteFolder(PathConstants.CACHE_PATH);
                if (CacheUtils.clearAllCache(getApplicationContext())) {
                    ToastUtil.show("清除成功");
                    clearCacheText.setText(R.string.accomplish_cache);
                } else {
                    ToastUtil.show("清除失败");
                }
                break;
            case R.id.user_agreement_layout:
                if (configLoaded) {
                    WebViewActivity.start(this, UriUtils.formatUrl(configurationInfo.akb_user_agreement));
                } else {
                    openConfigUrl(TYPE_TWO);
                }
                break;
            case R.id.user_agreement_layout_brush_order:
                if (configLoaded) {
                    WebViewActivity.start(this, UriUtils.formatUrl(configurationInfo.brushing_orders_privacy_url));
                } else {
                    openConfigUrl(TYPE_SIX);
                }
                break;
            case R.id.About_Us_layout:
                if (configLoaded) {
                    WebViewActivity.start(this, UriUtils.formatUrl(configurationInfo.akb_about_me));
                } else {
                    openConfigUrl(TYPE_THREE);
                }
                break;
            case R.id.update_layout:
                // newVersionInfo is set only by onReceiveEventNewVersion, which is also the only
                // place updateLayout becomes enabled. The dialog is queued under TYPE_ONE rather
                // than shown directly, and the cancel callback does nothing.
                if (newVersionInfo != null) {
                    MainApplication.instance.getPopupManager().popupQueue.add(TYPE_ONE, new PopupTask.TaskCallback() {

                        @Override
                        public void run() {
                            new VersionUpdateDialog(SettingActivity.this, newVersionInfo).show();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.show("获取版本号失败，稍后重试");
                }
                break;
            case R.id.exit_account_btn:
                // The session is cleared before the toast, and the screen then closes.
                LoginSession.logout(SettingActivity.this);
                ToastUtil.show("退出成功");
                finish();
                break;
            case R.id.manager_account_btn:
                if (usersInfo != null) {
                    if (!TextUtils.isEmpty(usersInfo.mobile) && !usersInfo.mobile.equals("0")) {
                        // The account-switch screen is opened with the argument 0.
                        SwitchAccountActivity.start(this, 0);
                    } else {
                        ChangeMobile.start(SettingActivity.this, usersInfo.mobile, usersInfo.filter_mobile, usersInfo.area_code);
                        ToastUtil.show("请先绑定手机号码");
                    }
                }
                break;
            case R.id.real_name_layout_auth:
                if (usersInfo != null) {
                    if (!TextUtils.isEmpty(usersInfo.mobile) && !usersInfo.mobile.equals("0")) {
                        openRealNameAuth();
                    } else {
                        ChangeMobile.start(SettingActivity.this, usersInfo.mobile, usersInfo.filter_mobile, usersInfo.area_code);
                        ToastUtil.show("请先绑定手机号码");
                    }
                }
                break;
            case R.id.rl_personalized_recommendation:
                //个性化推荐设置
                if (configLoaded) {
                    // The token is appended as a query string. For example, url "<recommend>" and
                    // token "abc" give "<recommend>?token=Bearer abc" before formatUrl is applied.
                    String url = String.format("%s?token=Bearer %s", configurationInfo.personalized_recommendation_url, UserSession.getToken());
                    WebViewActivity.start(this, UriUtils.formatUrl(url));
                } else {
                    openConfigUrl(TYPE_FIVE);
                }
                break;
            case R.id.rl_third_sdk:
                // Unlike the other page rows, these two fetch their URL on every click and never
                // cache it.
                openThirdPartyPage(SOURCE_ONE);
                break;
            case R.id.rl_third_collect:
                openThirdPartyPage(SOURCE_TWO);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the views and wires the click listeners. It then sets the logout button's state
     * from the login status, fills the cache-size and version labels, and applies the "TAG" extra.
     */
    private void initViews() {
        initTitleBar(false, getString(R.string.set), false, false);
        tjrButton = findViewById(R.id.tjrBtn);
        qqButton = findViewById(R.id.QQ_btn);
        avatarImage = findViewById(R.id.image);
        alipayButton = findViewById(R.id.alipay_btn);
        nicknameButton = findViewById(R.id.nickname_btn);
        mobileNumberButton = findViewById(R.id.mobile_number_btn);
        retrievePasswordButton = findViewById(R.id.retrieve_password_btn);
        versionButton = findViewById(R.id.btn_version);
        qqText = findViewById(R.id.QQ_text);
        tjrNameText = findViewById(R.id.TJR_name_text);
        nicknameText = findViewById(R.id.nickname_text);
        userNameText = findViewById(R.id.user_name_text);
        mobileNumberText = findViewById(R.id.mobile_number_text);
        alipayText = findViewById(R.id.alipay_text);
        tjrLayout = findViewById(R.id.tjr_layout);
        nicknameLayout = findViewById(R.id.nickname_layout);
        qqLayout = findViewById(R.id.QQ_layout);
        mobileNumberLayout = findViewById(R.id.mobile_number_layout);
        alipayLayout = findViewById(R.id.alipay_layout);
        retrievePasswordLayout = findViewById(R.id.retrieve_password);
        findViewById(R.id.accredit_management_layout).setOnClickListener(this);
        findViewById(R.id.team_management_wechat_layout).setOnClickListener(this);
        findViewById(R.id.set_portrait_layout).setOnClickListener(this);
        findViewById(R.id.rapid_register).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        userNameLayout = findViewById(R.id.user_name_layout);
        userNameLayout.setOnClickListener(this);
        Button exitAccountButton = findViewById(R.id.exit_account_btn);
        clearCacheText = findViewById(R.id.clear_cache_text);
        TextView versionsText = findViewById(R.id.versions);
        versionText = findViewById(R.id.tv_version);
        updateText = findViewById(R.id.tv_update);
        findViewById(R.id.clear_cache_layout).setOnClickListener(this);
        findViewById(R.id.user_agreement_layout).setOnClickListener(this);
        findViewById(R.id.user_agreement_layout_brush_order).setOnClickListener(this);
        findViewById(R.id.rl_personalized_recommendation).setOnClickListener(this);
        findViewById(R.id.About_Us_layout).setOnClickListener(this);
        tjrLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        mobileNumberLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        retrievePasswordLayout.setOnClickListener(this);
        orderPrivacySwitch = findViewById(R.id.switch_order_privacy);
        // All four switches get the same four sizes, each converted from dp to pixels.
        StatusBarUtils.setSwitchSize(orderPrivacySwitch, SizeUtils.dp2px(26), SizeUtils.dp2px(26), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        crashMoneyPrivacySwitch = findViewById(R.id.switch_crash_money_privacy);
        StatusBarUtils.setSwitchSize(crashMoneyPrivacySwitch, SizeUtils.dp2px(26), SizeUtils.dp2px(26), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        leftMoneyPrivacySwitch = findViewById(R.id.switch_left_money_privacy);
        StatusBarUtils.setSwitchSize(leftMoneyPrivacySwitch, SizeUtils.dp2px(26), SizeUtils.dp2px(26), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        orderHistoryPrivacySwitch = findViewById(R.id.switch_order_his_privacy);
        StatusBarUtils.setSwitchSize(orderHistoryPrivacySwitch, SizeUtils.dp2px(26), SizeUtils.dp2px(26), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        updateLayout = findViewById(R.id.update_layout);
        // Stays disabled until a NewVersionEvent enables it, so an update tap can only reach
        // onClick after a version has been received.
        updateLayout.setEnabled(false);
        updateLayout.setOnClickListener(this);
        realNameAuthLayout = findViewById(R.id.real_name_layout_auth);
        realNameAuthLayout.setOnClickListener(this);
        realNameAuthText = findViewById(R.id.real_name_auth_text);
        realNameAuthButton = findViewById(R.id.real_name_auth_btn);
        managerAccountText = findViewById(R.id.manager_account_btn);
        managerAccountText.setOnClickListener(this);
        thirdSdkLayout = findViewById(R.id.rl_third_sdk);
        thirdSdkLayout.setOnClickListener(this);
        thirdCollectLayout = findViewById(R.id.rl_third_collect);
        thirdCollectLayout.setOnClickListener(this);
        exitAccountButton.setOnClickListener(this);
        // When nobody is logged in, the logout button is disabled and greyed out, yet it stays
        // visible.
        if (UserSession.isLoggedIn()) {
            exitAccountButton.setEnabled(true);
        } else {
            exitAccountButton.setEnabled(false);
            exitAccountButton.setTextColor(ContextCompat.getColor(this, R.color._999999));
        }
        // If the cache-size read throws, the rest of the block is skipped, so the version label
        // also stays as the layout defines it.
        try {
            clearCacheText.setVisibility(View.VISIBLE);
            clearCacheText.setText(String.format(getResources().getString(R.string.use_cache), CacheUtils.getTotalCacheSize(getApplicationContext())));
            String versionName = AppUtils.getVersionName(SettingActivity.this);
            versionsText.setVisibility(View.VISIBLE);
            // A trailing space is appended to the version name before it is inserted into the
            // versions string.
            versionsText.setText(String.format(getResources().getString(R.string.versions), versionName + " "));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //user-agent set layout
        LinearLayout uaSetLayout = findViewById(R.id.ll_ua);
        // The user-agent row is shown, and given its click handler, only when
        // AppConfig.uaSetEnabled is true.
        if (AppConfig.uaSetEnabled) {
            uaSetLayout.setVisibility(View.VISIBLE);
            uaSetLayout.setOnClickListener(view -> {
                Intent uaIntent = new Intent(SettingActivity.this, UASetActivity.class);
                startActivity(uaIntent);
            });
        } else {
            uaSetLayout.setVisibility(View.GONE);
        }

        try {
            tag = getIntent().getStringExtra("TAG");
            // Only the exact value "1" hides the logout and account-switch buttons. Any other
            // value, or no extra at all, leaves them visible.
            if (tag != null && !TextUtils.isEmpty(tag) && tag.equals("1")) {
                if (exitAccountButton != null) {
                    exitAccountButton.setVisibility(View.GONE);
                }
                if (managerAccountText != null) {
                    managerAccountText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //请求订单隐私
    private void fetchOrderPrivacy() {
        // Detaching the listener before each setChecked matters. Otherwise reverting or syncing
        // the switch would call onOrderPrivacyToggled and send a new request, which would in turn
        // flip the switch again.
        loadingDialog.show();
        ApiService.getInstance().changeOrderPrivacy(new ApiCallback<BasicInfo<OrderPrivacyInfo>>() {
            @Override
            public void onSuccess(BasicInfo<OrderPrivacyInfo> orderPrivacyInfoBasicInfo) {
                loadingDialog.dismiss();
                orderPrivacySwitch.setOnCheckedChangeListener(null);
                if (orderPrivacyInfoBasicInfo.code == 200) {
                    new OrderPrivacyDialog(SettingActivity.this).show();
                    // On success an informational dialog is shown, and the switch follows the
                    // server: ifOrderHide 1 means on, any other value means off.
                    orderPrivacySwitch.setChecked(orderPrivacyInfoBasicInfo.data.ifOrderHide == 1);
                } else {
                    ToastUtil.show(orderPrivacyInfoBasicInfo.msg);
                    // Reverts the user's toggle. For example, a switch turned on by the user reads
                    // true here and is set back to false.
                    orderPrivacySwitch.setChecked(!orderPrivacySwitch.isChecked());
                }
                orderPrivacySwitch.setOnCheckedChangeListener(orderPrivacyListener);
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.dismiss();
                ToastUtil.show(message);
                orderPrivacySwitch.setOnCheckedChangeListener(null);
                orderPrivacySwitch.setChecked(!orderPrivacySwitch.isChecked());
                orderPrivacySwitch.setOnCheckedChangeListener(orderPrivacyListener);
            }
        });
    }

    // act =2 历史订单act = 3 余额隐私act = 4 提现金额隐私
    private void updatePrivacySwitch(final int act) {
        Map<String, String> params = new TreeMap<>();
        params.put("act", String.valueOf(act));
        loadingDialog.show();
        ApiService.getInstance().changePrivacySetting(params, new ApiCallback<BasicInfo>() {
            @Override
            public void onSuccess(BasicInfo result) {
                loadingDialog.dismiss();
                if (act == TYPE_FOUR) {
                    crashMoneyPrivacySwitch.setOnCheckedChangeListener(null);
                    if (result.code == 200) {
                        // data arrives untyped and is parsed through its string form. For example,
                        // "1.0" parses to 1.0, truncates to 1 and turns the switch on, while "0.0"
                        // turns it off.
                        crashMoneyPrivacySwitch.setChecked((int) Double.parseDouble(String.valueOf(result.data)) == 1);
                        // This activity subscribes to RefreshDataEvent itself, so a successful
                        // change also reloads the profile and rebinds all four switches.
                        EventBus.getDefault().post(new RefreshDataEvent());
                    } else {
                        crashMoneyPrivacySwitch.setChecked(!crashMoneyPrivacySwitch.isChecked());
                    }
                    // The server message is shown whether the change succeeded or not.
                    ToastUtil.show(result.msg);
                    crashMoneyPrivacySwitch.setOnCheckedChangeListener(crashMoneyListener);
                } else if (act == TYPE_THREE) {
                    leftMoneyPrivacySwitch.setOnCheckedChangeListener(null);
                    if (result.code == 200) {
                        leftMoneyPrivacySwitch.setChecked((int) Double.parseDouble(String.valueOf(result.data)) == 1);
                        EventBus.getDefault().post(new RefreshDataEvent());
                    } else {
                        leftMoneyPrivacySwitch.setChecked(!leftMoneyPrivacySwitch.isChecked());
                    }
                    ToastUtil.show(result.msg);
                    leftMoneyPrivacySwitch.setOnCheckedChangeListener(leftMoneyListener);
                } else {
                    orderHistoryPrivacySwitch.setOnCheckedChangeListener(null);
                    if (result.code == 200) {
                        orderHistoryPrivacySwitch.setChecked((int) Double.parseDouble(String.valueOf(result.data)) == 1);
                        EventBus.getDefault().post(new RefreshDataEvent());
                    } else {
                        orderHistoryPrivacySwitch.setChecked(!orderHistoryPrivacySwitch.isChecked());
                    }
                    ToastUtil.show(result.msg);
                    orderHistoryPrivacySwitch.setOnCheckedChangeListener(orderHistoryListener);
                }
            }

            @Override
            public void onFailure(String message) {
                // On a transport failure only the switch that matches act is flipped back, again
                // with its listener detached so the revert sends no request.
                loadingDialog.dismiss();
                ToastUtil.show(message);
                if (act == TYPE_FOUR) {
                    crashMoneyPrivacySwitch.setOnCheckedChangeListener(null);
                    crashMoneyPrivacySwitch.setChecked(!crashMoneyPrivacySwitch.isChecked());
                    crashMoneyPrivacySwitch.setOnCheckedChangeListener(crashMoneyListener);
                } else if (act == TYPE_THREE) {
                    leftMoneyPrivacySwitch.setOnCheckedChangeListener(null);
                    leftMoneyPrivacySwitch.setChecked(!leftMoneyPrivacySwitch.isChecked());
                    leftMoneyPrivacySwitch.setOnCheckedChangeListener(leftMoneyListener);
                } else {
                    orderHistoryPrivacySwitch.setOnCheckedChangeListener(null);
                    orderHistoryPrivacySwitch.setChecked(!orderHistoryPrivacySwitch.isChecked());
                    orderHistoryPrivacySwitch.setOnCheckedChangeListener(orderHistoryListener);
                }
            }
        });
    }

    /**
     * Shows a bottom popup with two WeChat options and a cancel button. While the popup is open
     * the activity window is dimmed to alpha 0.5, and the dismiss listener restores it to 1.0.
     */
    @SuppressLint("InflateParams")
    private void showPortraitPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupdialog, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.ShareAnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(LayoutInflater.from(SettingActivity.this).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.5f;//设置透明度
        window.setAttributes(layoutParams);
        // Dismissing in any way runs this listener, including an outside touch, a button tap or
        // the back key, so the dimming is always undone.
        popupWindow.setOnDismissListener(() -> {
            layoutParams.alpha = 1.0f;//设置透明度
            window.setAttributes(layoutParams);
            popupWindow.dismiss();
        });

        // The first option fetches both avatar and nickname from WeChat, the second only the
        // avatar, and the popup closes right away in both cases.
        view.findViewById(R.id.btn_one).setOnClickListener(btn -> {
            fetchWeChatInfo(SOURCE_ONE);
            popupWindow.dismiss();
        });
        view.findViewById(R.id.btn_two).setOnClickListener(btn -> {
            fetchWeChatInfo(SOURCE_TWO);
            popupWindow.dismiss();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(btn -> popupWindow.dismiss());
    }

    //请求用户信息
    private void loadUserInfo() {
        // The fields value lists the profile members the request asks for; bindUserInfo and the
        // click handlers read the returned members.
        Map<String, String> params = new TreeMap<>();
        // This field list controls which UsersInfoReal members are filled.
        params.put("fields", "qq,alipay,filter_alipay,mobile,filter_mobile,filter_tjrname,filter_ddusername,nickName," +
                "updateTjr,avatar,team_management_wechat,area_code,if_order_hide,ifEnableModifyAccount,alipayVerifyStatus," +
                "if_order_history_hide,if_balance_hide,if_withdrawal_hide,yaoqingma,ddusername");
        ApiService.getInstance().getUserInfo(params, new ApiCallback<BasicInfo<UsersInfoReal>>() {
            @Override
            public void onSuccess(BasicInfo<UsersInfoReal> realUsersBasicInfo) {
                if (realUsersBasicInfo.code == 200) {
                    // The three hide flags are also copied into static MainApplication fields,
                    // which makes them readable by other screens without another request.
                    usersInfo = realUsersBasicInfo.data;
                    MainApplication.orderHistoryHide = usersInfo.if_order_history_hide;
                    MainApplication.balanceHide = usersInfo.if_balance_hide;
                    MainApplication.withdrawalHide = usersInfo.if_withdrawal_hide;
                    bindUserInfo();
                } else {
                    // On a non-200 reply usersInfo keeps its previous value, so it stays null on
                    // the first load, and the profile rows are disabled.
                    nicknameLayout.setEnabled(false);
                    tjrLayout.setEnabled(false);
                    qqLayout.setEnabled(false);
                    mobileNumberLayout.setEnabled(false);
                    alipayLayout.setEnabled(false);
                    retrievePasswordLayout.setEnabled(false);
                    ToastUtil.show(realUsersBasicInfo.msg);
                }
            }

            @Override
            public void onFailure(String message) {
                // A transport failure disables the same rows and also hides their arrow buttons.
                nicknameLayout.setEnabled(false);
                tjrLayout.setEnabled(false);
                qqLayout.setEnabled(false);
                mobileNumberLayout.setEnabled(false);
                alipayLayout.setEnabled(false);
                retrievePasswordLayout.setEnabled(false);
                qqButton.setVisibility(View.GONE);
                alipayButton.setVisibility(View.GONE);
                nicknameButton.setVisibility(View.GONE);
                tjrButton.setVisibility(View.GONE);
                mobileNumberButton.setVisibility(View.GONE);
                retrievePasswordButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Texts are set only when the matching field is non-empty, so a field that comes back empty
     * leaves its view as it was.
     */
    private void bindUserInfo() {
        Glide.with(avatarImage).load(usersInfo.avatar).into(avatarImage);
        if (!TextUtils.isEmpty(usersInfo.nickName)) {
            nicknameText.setVisibility(View.VISIBLE);
            nicknameText.setText(usersInfo.nickName);
        }
        if (!TextUtils.isEmpty(usersInfo.filter_ddusername)) {
            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText(usersInfo.filter_ddusername);
        }
        if (!TextUtils.isEmpty(usersInfo.filter_tjrname)) {
            // The tjr arrow button appears only when a referrer name is present.
            tjrButton.setVisibility(View.VISIBLE);
            tjrNameText.setText(usersInfo.filter_tjrname);
        }
        if (TextUtils.isEmpty(usersInfo.qq)) {
            qqButton.setVisibility(View.VISIBLE);
            qqText.setVisibility(View.GONE);
        } else {
            qqButton.setVisibility(View.GONE);
            qqText.setVisibility(View.VISIBLE);
            qqText.setText(usersInfo.qq);
        }
        // The bound-mobile check uses mobile, but the label shows filter_mobile.
        if (!TextUtils.isEmpty(usersInfo.mobile) && !usersInfo.mobile.equals("0")) {
            mobileNumberText.setVisibility(View.VISIBLE);
            mobileNumberText.setText(usersInfo.filter_mobile);
        } else {
            mobileNumberText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(usersInfo.alipay)) {
            alipayText.setVisibility(View.VISIBLE);
            alipayText.setText(usersInfo.filter_alipay);
        }

        // Each switch is set with its listener detached, so filling the screen sends no privacy
        // request. A value of 1 means on.
        orderPrivacySwitch.setOnCheckedChangeListener(null);
        orderPrivacySwitch.setChecked(usersInfo.if_order_hide == 1); //等于1为开
        orderPrivacySwitch.setOnCheckedChangeListener(orderPrivacyListener);

        crashMoneyPrivacySwitch.setOnCheckedChangeListener(null);
        crashMoneyPrivacySwitch.setChecked(usersInfo.if_withdrawal_hide == 1); //等于1为开
        crashMoneyPrivacySwitch.setOnCheckedChangeListener(crashMoneyListener);

        leftMoneyPrivacySwitch.setOnCheckedChangeListener(null);
        leftMoneyPrivacySwitch.setChecked(usersInfo.if_balance_hide == 1); //等于1为开
        leftMoneyPrivacySwitch.setOnCheckedChangeListener(leftMoneyListener);

        orderHistoryPrivacySwitch.setOnCheckedChangeListener(null);
        orderHistoryPrivacySwitch.setChecked(usersInfo.if_order_history_hide == 1); //等于1为开
        orderHistoryPrivacySwitch.setOnCheckedChangeListener(orderHistoryListener);
        // alipayVerifyStatus 0 shows the unverified label, and any other value shows the verified
        // one. Both cases show the button and the text.
        if (usersInfo.alipayVerifyStatus == 0) {
            realNameAuthButton.setVisibility(View.VISIBLE);
            realNameAuthText.setVisibility(View.VISIBLE);
            realNameAuthText.setText("未认证");
        } else {
            realNameAuthButton.setVisibility(View.VISIBLE);
            realNameAuthText.setVisibility(View.VISIBLE);
            realNameAuthText.setText("已认证");
        }
    }

    /**
     * Deletes any stored WeChat authorization first and sets isNeedAuthOnGetUserInfo, so that
     * getPlatformInfo asks the user to authorize again. The source decides which returned values
     * are sent to the server.
     */
    private void fetchWeChatInfo(int source) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The iconurl and name keys of the returned map carry the avatar URL and the
                // nickname.
                if (source == SOURCE_ONE) {
                    //昵称和头像
                    updateAvatarAndNickname(map.get("iconurl"), map.get("name"));
                } else if (source == SOURCE_TWO) {
                    //头像
                    updateAvatar(map.get("iconurl"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Besides the toast, the exception is reported to the crash-reporting service.
                ToastUtil.show("获取微信信息失败");
                CrashReport.postCatchedException(throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * An empty nickname keeps nickName out of the request, so only the avatar is updated.
     */
    private void updateAvatar(String avatar) {
        updateAvatarAndNickname(avatar, "");
    }

    /**
     * Only non-empty values go into params. On a 200 reply it toasts, posts RefreshDataEvent,
     * which reloads this screen, and updates LoginChecker with the trimmed nickname, or with ""
     * when only an avatar was sent. A request with no avatar skips the LoginChecker update.
     */
    private void updateAvatarAndNickname(final String avatar, final String nickname) {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickName", nickname);
        }
        ApiService.getInstance().updateUserInfo(params, new ApiCallback<BasicInfo<String>>() {
            @Override
            public void onSuccess(BasicInfo<String> stringBasicInfo) {
                loadingDialog.dismiss();
                if (stringBasicInfo.code == 200) {
                    ToastUtil.show("设置成功");
                    EventBus.getDefault().post(new RefreshDataEvent());
                    if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(nickname)) {
                        LoginChecker.updateUser(UserSession.getUserId(), nickname.trim(), avatar);
                    } else if (!TextUtils.isEmpty(avatar) && TextUtils.isEmpty(nickname)) {
                        LoginChecker.updateUser(UserSession.getUserId(), "", avatar);
                    }
                } else {
                    ToastUtil.show(stringBasicInfo.msg);
                }
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.dismiss();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Being sticky, this also receives the last NewVersionEvent posted before registration,
     * delivered during register in onCreate. It stores the version, swaps the version label for
     * the new-version text and enables updateLayout.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEventNewVersion(NewVersionEvent event) {
        VersionsInfo info = event.getVersionsInfo();
        newVersionInfo = info;
        versionText.setVisibility(View.GONE);
        updateText.setVisibility(View.VISIBLE);
        updateText.setText(String.format(getString(R.string.find_new_version), info.version));
        versionButton.setVisibility(View.VISIBLE);
        updateLayout.setEnabled(true);
    }

    //刷新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventRefreshData(RefreshDataEvent event) {
        loadUserInfo();
    }

    /**
     * Asks for five configuration names in one call and stores the results before checking the
     * code. On a 200 reply it sets configLoaded and opens the page matching source, while TYPE_ONE
     * or an unknown code opens nothing.
     */
    private void openConfigUrl(final int source) {
        loadingDialog.show();
        Map<String, String> params = new TreeMap<>();
        params.put("name", "akb_user_agreement,akb_about_me,personalized_recommendation_url,show_personal_center,brushing_orders_privacy_url");
        ApiService.getInstance().getConfiguration(params, new ApiCallback<BasicResult<ConfigurationInfo>>() {
            @Override
            public void onSuccess(BasicResult<ConfigurationInfo> response) {
                loadingDialog.dismiss();
                configurationInfo = response.results;
                if (response.meta.code == 200) {
                    configLoaded = true;
                    switch (source) {
                        case TYPE_TWO:
                            //用户协议
                            WebViewActivity.start(SettingActivity.this, UriUtils.formatUrl(response.results.akb_user_agreement));
                            break;
                        case TYPE_THREE:
                            //关于我们
                            WebViewActivity.start(SettingActivity.this, UriUtils.formatUrl(response.results.akb_about_me));
                            break;
                        case TYPE_FOUR:
                            //团队管理员
                            WebViewActivity.start(SettingActivity.this, UriUtils.formatUrl(response.results.show_personal_center.wechat_qq_skip_url));
                            break;
                        //个性化推荐设置
                        case TYPE_FIVE:
                            // Same token query as the cached path in onClick: "<url>?token=Bearer
                            // <token>".
                            String url = String.format("%s?token=Bearer %s", response.results.personalized_recommendation_url, UserSession.getToken());
                            WebViewActivity.start(SettingActivity.this, UriUtils.formatUrl(url));
                            break;
                        case TYPE_SIX:
                            //自刷单协议
                            WebViewActivity.start(SettingActivity.this, UriUtils.formatUrl(response.results.brushing_orders_privacy_url));
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtil.show(response.meta.msg);
                }
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.dismiss();
                ToastUtil.show(message);
            }
        });
    }

    //第三方，信息收集清单
    private void openThirdPartyPage(final int source) {
        loadingDialog.show();
        Map<String, String> params = new TreeMap<>();
        if (source == SOURCE_ONE) {
            params.put("name", "third_sdk_privacy_url");
        } else {
            params.put("name", "user_info_collect_url");
        }
        ApiService.getInstance().getConfiguration(params, new ApiCallback<BasicResult<ConfigurationInfo>>() {
            @Override
            public void onSuccess(BasicResult<ConfigurationInfo> response) {
                loadingDialog.dismiss();
                if (response.meta.code == 200) {
                    String url;
                    switch (source) {
                        case SOURCE_ONE:
                            //第三方信息共享
                            url = String.format("%s?token=Bearer %s", response.results.third_sdk_privacy_url, UserSession.getToken());//获取token
                            WebViewActivity.start(SettingActivity.this, UriUtils.formatUrl(url));
                            break;
                        case SOURCE_TWO:
                            //信息收集清单
                            url = String.format("%s?token=Bearer %s", response.results.user_info_collect_url, UserSession.getToken());//获取token
                            WebViewActivity.start(SettingActivity.this, UriUtils.formatUrl(url));
                            break;
                        // A source other than SOURCE_ONE or SOURCE_TWO fetches
                        // user_info_collect_url but opens nothing.
                        default:
                            break;

                    }

                } else {
                    ToastUtil.show(response.meta.msg);
                }
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.dismiss();
                ToastUtil.show(message);
            }
        });
    }

    // 修改填写邀请码
    private void submitInviteCode(String invite) {
        loadingDialog.show();
        Map<String, String> params = new TreeMap<>();
        params.put("tjr", invite);
        ApiService.getInstance().getInviteCodeChangeInfo(params, new ApiCallback<BasicInfo<InviteCodeChangeInfo>>() {
            @Override
            public void onSuccess(BasicInfo<InviteCodeChangeInfo> inviteCodeChangeInfoBasicInfo) {
                loadingDialog.dismiss();
                if (inviteCodeChangeInfoBasicInfo.code == 200) {
                    handleInviteCodeInfo(inviteCodeChangeInfoBasicInfo.data);
                } else {
                    ToastUtil.show(inviteCodeChangeInfoBasicInfo.msg);
                }
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.dismiss();
                ToastUtil.show(message);
            }
        });
    }

    // 根据返回的信息，跳转页面
    private void handleInviteCodeInfo(InviteCodeChangeInfo info) {
        // Only called from the tjr click branch after usersInfo was checked, so its mobile fields
        // are available. When a change is allowed, info is flagged as coming from settings and
        // passed on with request code 103; otherwise the current referrer's code, name and avatar
        // are shown read-only.
        if (info.isIfAllowChange()) {
            info.isFromSetting = true;
            ChangeReferrerVerifyActivityV2.startForResult(SettingActivity.this, usersInfo.mobile, usersInfo.area_code, usersInfo.filter_mobile, info, 103);
        } else {
            ReferrerActivity.start(this, info.currentInviteCode, info.currentNickName, info.currentAvatar);
        }
    }

    /**
     * A verifyStatus of 0 starts the status screen in mode 2 with request code 1000, and
     * onActivityResult closes this screen on RESULT_OK. Any other status opens it in mode 1 with
     * the returned name, account and time.
     */
    private void openRealNameAuth() {
        loadingDialog.show();
        ApiService.getInstance().getRealNameInfo(new ApiCallback<BasicInfo<RealNameInfo>>() {
            @Override
            public void onSuccess(BasicInfo<RealNameInfo> result) {
                loadingDialog.dismiss();
                if (result.code == 200) {
                    if (result.data.verifyStatus == 0) {
                        //未实名认证
                        RealNameAuthStatusActivity.startForResult(SettingActivity.this, 2, usersInfo.mobile, usersInfo.filter_mobile, usersInfo.area_code, 1000);
                    } else {
                        RealNameAuthStatusActivity.start(SettingActivity.this, 1, result.data.verifyStatus, result.data.realName, result.data.alipayAccount, result.data.verifyTime);
                    }
                } else {
                    ToastUtil.show(result.msg);
                }
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.dismiss();
                ToastUtil.show(message);
            }
        });
    }
}
