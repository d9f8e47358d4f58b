/*
 * Replaces the FlyVerify one-click login screen's UI with a custom layout while keeping the SDK's
 * own controls working behind it: the SDK body and title are hidden, the custom view fills the
 * container, and the custom login button forwards to the SDK's hidden login button and agreement
 * checkbox. Other controls open password, mobile and register screens, or social login, which
 * fetches a platform profile through UMShareAPI, posts its unionid to the backend, then saves the
 * session or moves on to phone binding. Agreement links open a carrier URL directly or fetch URLs
 * from a server config, with agreementType choosing which. The page registers on EventBus in
 * onCreate, unregisters in onDestroy and closes on a LogoutEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.ui.AgreementPage;
import cn.fly.verify.ui.component.LoginAdapter;

import com.app.bfb.R;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.register_login.activity.LoginActivity;
import com.app.bfb.register_login.activity.LoginPwdActivity;
import com.app.bfb.register_login.activity.RegisterActivityV2;
import com.app.bfb.register_login.activity.ThirdLoinThroughFlyVerifyActivity;
import com.app.bfb.register_login.entities.NewLoginInfo;
import com.app.bfb.register_login.widget.dialog.CheckAgreePrivacyDialog;
import com.app.bfb.register_login.widget.dialog.OtherLoginDialog;
import com.app.bfb.user_setting.activity.BindPhoneActivity;
import com.app.bfb.user_setting.entities.ConfigurationInfo;
import com.app.bfb.web_view.WebViewActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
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

public class OneClickLoginPage extends LoginAdapter {
    private ViewGroup bodyView;
    private LinearLayout containerView;
    private View customView;
    private RelativeLayout titleLayout;
    private Button loginButton;
    private TextView securityPhoneText;
    private CheckBox agreementCheckbox;
    private String operatorName;
    /**
     * The custom layout's checkbox; its state is copied into agreementCheckbox, the SDK's hidden
     * one, before a login click.
     */
    CheckBox cbAgreement;
    Activity activity;
    private String agreementUrl;
    /**
     * 0 selects the user agreement and any other value the privacy policy; it is read when the
     * config response arrives, so it must be set before fetchAgreementConfig is called.
     */
    private int agreementType;
    private TextView qqText;
    private TextView wxText;
    /**
     * Set to "wechat" or "qq" in onComplete before loginByThirdParty reads it.
     */
    private String platform;
    /**
     * Profile map returned by the social platform; its "unionid" entry is posted as webid and the
     * whole map is handed to phone binding.
     */
    private Map<String,String> thirdPartyInfo;
    private TextView tipText;
    private TextView tipsText;
    /**
     * Non-cancellable progress indicator, also passed to the customer service helper.
     */
    KProgressHUD progressHud;

    @Override
    public void onCreate() {
        super.onCreate();
        // initViews must run first because setupStatusBar uses the activity and containerView
        // fields it assigns.
        initViews();
        setupStatusBar();
    }

    private void initViews() {
        // Get container views
        bodyView = getBodyView();
        // The cast requires the SDK container to be a LinearLayout, matching the
        // LinearLayout.LayoutParams used when adding the custom view.
        containerView = (LinearLayout) getContainerView();
        activity = getActivity();

        titleLayout = getTitlelayout();
        loginButton = getLoginBtn();
        securityPhoneText = getSecurityPhoneText();

        agreementCheckbox = getAgreementCheckbox();
        operatorName = getOperatorName();
        // Hide body and title views
        bodyView.setVisibility(View.GONE);
        // The SDK loginButton and agreementCheckbox fetched above stay usable while hidden; the
        // custom controls drive them.
        titleLayout.setVisibility(View.GONE);

        // Inflate and add custom view
        customView = View.inflate(activity, R.layout.fly_custom_layout, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the custom layout fill the container in place of
        // the hidden SDK views.
        containerView.addView(customView, layoutParams);

        // Register with EventBus
        EventBus.getDefault().register(this);

        // initialize progress hud
        progressHud = KProgressHUD.create(activity)
                .setCancellable(false);
    }

    /**
     * Runs on every resume, so the phone text is re-copied from the SDK view and every listener is
     * reassigned each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Bind custom view elements to original handlers
        final TextView tvPhone = customView.findViewById(R.id.tv_phone);
        tvPhone.setText(getSecurityPhoneText().getText());
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final TextView btLogin = customView.findViewById(R.id.bt_login);
        qqText= customView.findViewById(R.id.qqTv);
        wxText= customView.findViewById(R.id.wxTv);
        ImageView ivBack = customView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the SDK authorization page is how the back button leaves this screen.
                FlyVerify.finishOAuthPage();
            }
        });

        TextView customSer = customView.findViewById(R.id.iv_custom_ser);
        customSer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceHelper.open(activity, progressHud);
            }
        });

        cbAgreement= customView.findViewById(R.id.cb_agreement);

        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying the checkbox first means the SDK's own agreement check, run by
                // performClick, sees what the user chose on the custom checkbox.
                agreementCheckbox.setChecked(cbAgreement.isChecked());
                loginButton.performClick();
            }
        });
        final TextView tvAgreement= customView.findViewById(R.id.tv_agreement);
        tvAgreement.setText(buildAgreementText());
        tvAgreement.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod is what makes the ClickableSpans in the agreement text respond to
        // taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Both social entries are hidden; social login is reached through the other-login dialog's
        // "wx" and "qq" choices, which still pass these views along.
        qqText.setVisibility(View.GONE);
        wxText.setVisibility(View.GONE);
        TextView areaSpace = customView.findViewById(R.id.area_space);
        areaSpace.setVisibility(View.GONE);

        // pwd login
        TextView passwordLogin = customView.findViewById(R.id.bt_pwd_login);
        passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginPwdActivity.start(activity, 3);
            }
        });
        // mobile login
        TextView mobileLogin = customView.findViewById(R.id.bt_mobile_login);
        mobileLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(activity, 0);
            }
        });
        // register
        LinearLayout register = customView.findViewById(R.id.ll_container);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivityV2.start(activity, 2);
            }
        });

        TextView otherLogin = customView.findViewById(R.id.otherLogin);
        otherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherLoginDialog otherLoginDialog = new OtherLoginDialog(activity, true, new OtherLoginDialog.LoginListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {

                    }

                    @Override
                    public void onLoginMethodSelected(Dialog dialog, String loginMethod) {
                        // Only this callback acts; the dialog is dismissed inside
                        // handleOtherLogin.
                        handleOtherLogin(dialog, loginMethod);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                });
                otherLoginDialog.show();
            }
        });
    }

    private void handleOtherLogin(Dialog dialog, String loginMethod) {
        // Dismissed before any branch, so a method string matching none of the four cases just
        // closes the dialog.
        dialog.dismiss();
        if (loginMethod.equals("pwd")) {
            LoginPwdActivity.start(activity, 3);
        } else if (loginMethod.equals("mobile")) {
            LoginActivity.start(activity, 0);
        } else if (loginMethod.equals("wx")) {
            // The view is passed so startThirdPartyLogin can later pick the platform from its id.
            loginWxChecked(wxText);
        } else if (loginMethod.equals("qq")) {
            loginQqChecked(qqText);
        }
    }

    /**
     * Builds the agreement sentence with three tappable titles: the carrier terms chosen by
     * OperatorHelper.getOperatorType, the user agreement and the privacy policy. The carrier link
     * opens agreementUrl directly, while the other two set agreementType and fetch their URL from
     * the server. Spans are placed by searching the assembled string for each title, so every
     * title must appear verbatim in textStr.
     */
    private SpannableStringBuilder buildAgreementText() {
        String operatorTitleText = "";
        TextView title = customView.findViewById(R.id.tv_phone_tips);
        // Types 1 to 3 each set the carrier title, agreementUrl and the header text; for any other
        // type the title stays empty and agreementUrl is not assigned here.
        if (OperatorHelper.getOperatorType() == 1) {
            operatorTitleText = "《中国移动认证服务条款》";
            agreementUrl = "https://wap.cmpassport.com/resources/html/contract.html";
            if (title != null) {
                title.setText("中国移动提供认证服务");
            }
        } else if (OperatorHelper.getOperatorType() == 2) {
            operatorTitleText = "《中国联通认证服务条款》";
            agreementUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html";
            if (title != null) {
                title.setText("中国联通提供认证服务");
            }
        } else if (OperatorHelper.getOperatorType() == 3) {
            operatorTitleText = "《中国电信认证服务条款》";
            agreementUrl = "https://e.189.cn/sdk/agreement/detail.do";
            if (title != null) {
                title.setText("中国电信提供认证服务");
            }
        }

        final String userAgreement = "《某应用用户协议》";
        final String privacyPolicy = "《隐私政策》";
        String textStr = "登录代表您已同意" + operatorTitleText + "、" + userAgreement + "、" + privacyPolicy;
        int linkColor = Color.parseColor("#FF4E96FF");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(textStr);
        // The lead-in phrase is 8 characters, so with type 1 the 12-character title starts at
        // index 8 and its spans cover [8, 20).
        int index = textStr.indexOf(operatorTitleText);
        // A base color covers the whole string; the link-colored spans added below override it on
        // the three titles.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan operatorSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // No underline
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // agreementUrl is read at tap time, so it reflects the operator type seen when the
                // text was last built.
                WebViewActivity.start(activity, agreementUrl);
            }
        };
        stringBuilder.setSpan(operatorSpan, index, index + operatorTitleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(linkColor), index, index + operatorTitleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(userAgreement)) {
            int agreementIndex = textStr.indexOf(userAgreement);
            ClickableSpan userAgreementSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // No underline
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // 0 makes fetchAgreementConfig open the user agreement URL from the response.
                    agreementType = 0;
                    fetchAgreementConfig();
                }
            };
            stringBuilder.setSpan(userAgreementSpan, agreementIndex, agreementIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(linkColor), agreementIndex, agreementIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(privacyPolicy)) {
            int agreementIndex = textStr.lastIndexOf(privacyPolicy);
            ClickableSpan privacyPolicySpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // No underline
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // 1 makes fetchAgreementConfig open the privacy policy URL from the response.
                    agreementType = 1;
                    fetchAgreementConfig();
                }
            };
            stringBuilder.setSpan(privacyPolicySpan, agreementIndex, agreementIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(linkColor), agreementIndex, agreementIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    private static void showAgreementPage(String agreementUrl, String agreementName) {
        if (TextUtils.isEmpty(agreementUrl)) {
            return;
        }

        final AgreementPage agreementPage = new AgreementPage();
        final Intent intent = new Intent();
        intent.putExtra("extra_agreement_url", agreementUrl);
        if (!TextUtils.isEmpty(agreementName)) {
            intent.putExtra("privacy", agreementName);
        }
        agreementPage.show(MainApplication.instance, intent);
    }

    private void setupStatusBar() {
        // Status bar setup for Android 5.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Clearing the translucent flag and enabling system bar backgrounds is required for
            // setStatusBarColor to take effect; the transparent color lets the layout show
            // beneath.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            // On API 23 and up the flag set is replaced, giving dark status bar icons over the
            // transparent bar while keeping the fullscreen layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Handle notch display for Android 9+
        containerView.setFitsSystemWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // SHORT_EDGES lets the window extend into a display cutout on the screen's short
            // edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }

    }

    private void loginWxChecked(TextView wxTv ) {
        // loginType 0 leads to the UMShareAPI profile login in checkAgreementThenLogin.
        checkAgreementThenLogin(wxTv, 0);

    }

    private void loginQqChecked( TextView qqTv) {
        // loginType 1 leads to ThirdLoinThroughFlyVerifyActivity instead of the UMShareAPI path.
        checkAgreementThenLogin(qqTv, 1);
    }

    /**
     * Without agreement, shows a consent dialog whose confirm only checks both boxes; the login
     * does not continue, so the user has to pick the method again. With agreement, loginType 1
     * starts a separate activity and any other value runs startThirdPartyLogin with the given
     * view.
     */
    private void checkAgreementThenLogin(TextView v, int loginType) {
        if (!cbAgreement.isChecked()){
            CheckAgreePrivacyDialog dialog = new CheckAgreePrivacyDialog(activity, new CheckAgreePrivacyDialog.AgreementListener() {
                @Override
                public void onAgreementClicked(int agreement) {
                    // The dialog's int is stored directly as agreementType, so 0 opens the user
                    // agreement and any other value the privacy policy.
                    agreementType=agreement;
                    fetchAgreementConfig();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    // Both checkboxes are set so the SDK's hidden one matches the visible one.
                    agreementCheckbox.setChecked(true);
                    cbAgreement.setChecked(true);

                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        }else {

            if (loginType==1){
                ThirdLoinThroughFlyVerifyActivity.start(activity);
            }else {
                startThirdPartyLogin(v);
            }

        }
    }

    private void fetchAgreementConfig() {
        Map<String, String> data = new TreeMap<String, String>();
        // One request asks for both configured URLs; agreementType then picks which one to open.
        data.put("name", "url_user_agreement,url_privacy_policy");
        ApiService.getInstance().getConfiguration(data, new ApiCallback<BasicResult<ConfigurationInfo>>() {
            @Override
            public void onSuccess(BasicResult<ConfigurationInfo> info) {
                // Only meta.code 200 opens a page; any other code shows meta.msg instead.
                if (info.meta.code == 200) {
                    if (agreementType == 0) {
                        WebViewActivity.start(activity, info.results.url_user_agreement);
                    }else {
                        WebViewActivity.start(activity, info.results.url_privacy_policy);
                    }

                }else {
                    ToastUtil.show(info.meta.msg);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.show(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so EventBus keeps no reference to this page
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread; a true flag closes the authorization page and false is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLogout(LogoutEvent event) {
        if (event.logout) {
            FlyVerify.finishOAuthPage();
        }
    }

    /**
     * Within this class it is reached only through loginWxChecked with wxText, because loginType 1
     * takes the other route.
     */
    private void startThirdPartyLogin(View view) {
        progressHud.show();
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.setShareConfig(config);

        // The platform comes from the view id: wxTv maps to WEIXIN and any other view to QQ.
        umShareAPI.getPlatformInfo(activity,
                view.getId() == R.id.wxTv ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, new UMAuthListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The indicator shown on entry is dismissed once authorization starts;
                        // loginByThirdParty shows it again for the server call.
                        progressHud.dismiss();

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            // platform and thirdPartyInfo must both be set before
                            // loginByThirdParty, which reads them.
                            platform = "wechat";
                        } else {
                            platform = "qq";
                        }

                        thirdPartyInfo = map;
                        loginByThirdParty();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        progressHud.dismiss();
                        // Errors and cancels only dismiss the indicator and log; the user gets no
                        // message.
                        LogUtil.log("------失败-------" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        progressHud.dismiss();
                        LogUtil.log("------取消了-------");
                    }
                });

    }

    private void loginByThirdParty() {
        // Without a unionid the user gets a retry toast and nothing is sent to the server.
        if (thirdPartyInfo.get("unionid")==null){
            progressHud.dismiss();
            ToastUtil.show("登录失败，请重试");
            return;
        }
        progressHud.show();
        TreeMap<String, String> parameters = new TreeMap<>();


        // platform is only ever "wechat" or "qq" here, so web ends up equal to platform.
        String web = platform.equals("wechat") ? "wechat" : "qq";
        parameters.put("web", web);
        parameters.put("webid", thirdPartyInfo.get("unionid"));


        ApiService.getInstance().webLogin(parameters, new ApiCallback<BasicInfo<NewLoginInfo>>() {
            @Override
            public void onSuccess(BasicInfo<NewLoginInfo> info) {
                // Dismissed before any branch, so every success response clears the indicator, as
                // onFailure does.
                progressHud.dismiss();

                // Handle login result
                if (info.code == 200) {
                    // A code 200 response whose mobile is empty or "0" counts as an account
                    // without a phone and goes to binding; otherwise the session is saved and the
                    // page closes.
                    if (TextUtils.isEmpty(info.data.original.user.mobile) || TextUtils.equals(info.data.original.user.mobile, "0")) {
                        bindPhoneIfNeeded(info);

                    } else {
                        // Save user credentials
                        LoginSession.save(info.data.original.user.ddusername, info.data.original.user.id,
                                info.data.original.access_token, activity);
                        // The display name prefers webname and falls back to ddusername when it is
                        // empty.
                        String username = info.data.original.user.webname;
                        if (TextUtils.isEmpty(username)) {
                            username = info.data.original.user.ddusername;
                        }

                        LoginChecker.saveUser(info.data.original.access_token, username, info.data.original.user.mobile,
                                info.data.original.user.id, info.data.original.user.ddusername);
                        ToastUtil.show(MainApplication.instance.getString(R.string.login_success));
                        FlyVerify.finishOAuthPage();
                    }
                } else if (info.code == -1) {
                    // A -1 code also goes to phone binding, in a different mode from the code 200
                    // case.
                    bindPhoneIfNeeded(info);
                } else {
                    ToastUtil.show(info.msg);
                }
            }

            @Override
            public void onFailure(String error) {
                progressHud.dismiss();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Chooses the binding mode from the response code: 200 with no usable mobile passes the login
     * data along with the profile map, -1 passes only the profile map, and any other code starts
     * nothing.
     */
    private void bindPhoneIfNeeded(BasicInfo<NewLoginInfo> info) {
        if (info.code == 200) {
            // Need to bind phone number
            if (TextUtils.isEmpty(info.data.original.user.mobile) || TextUtils.equals(info.data.original.user.mobile, "0")) {
                BindPhoneActivity.start(activity, 5, "104", platform, info.data,(HashMap) thirdPartyInfo);
            }
        } else if (info.code == -1) {
            BindPhoneActivity.start(activity, 6, "105", platform, (HashMap) thirdPartyInfo, "1");
        }
    }

}
