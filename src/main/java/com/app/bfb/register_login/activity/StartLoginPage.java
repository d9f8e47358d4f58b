/*
 * Runs the opening login screen, which offers password login, one-key carrier login through
 * FlyVerify, and QQ or WEIXIN login through UMShareAPI that may then need a phone number bound.
 * All clicks enter through onViewClicked, which first asks for the agreement checkbox on the
 * third-party and password routes. Third-party authorization fills platform and
 * thirdPartyUserInfo, and thirdPartyLogin stores the server reply in loginInfo; the one-key bind
 * and goToBindPhone paths read those three fields later, so they rely on that earlier step. The
 * agreement and privacy URLs come from loadConfig into configInfo, which the one-key flow needs
 * before it opens the carrier page. Each outcome either closes this screen, starts another page
 * whose result closes it through onActivityResult, or leaves the user here with a message.
 */
package com.app.bfb.register_login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.VerifyCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;
import cn.fly.verify.ui.component.CommonProgressDialog;

import com.app.bfb.R;
import com.app.bfb.activity.NoNetTutorialActivity;
import com.app.bfb.base.BaseActivity;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.base.widget.dialog.HintDialogV2;
import com.app.bfb.base.widget.view.ClearEditText;
import com.app.bfb.register_login.entities.NewLoginInfo;
import com.app.bfb.register_login.entities.SMSCodeInfo;
import com.app.bfb.register_login.widget.dialog.CheckAgreePrivacyDialog;
import com.app.bfb.register_login.widget.dialog.OtherLoginDialog;
import com.app.bfb.user_setting.activity.BindPhoneActivity;
import com.app.bfb.user_setting.activity.BindingWeChat;
import com.app.bfb.user_setting.activity.FindPwdPhoneActivity;
import com.app.bfb.user_setting.entities.ConfigurationInfo;
import com.app.bfb.web_view.WebViewActivity;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogUtil;
import unnamed.LoginChecker;
import unnamed.AreaCodes;
import unnamed.DensityUtil;
import unnamed.ToastUtil;
import unnamed.StatusBarUtils;
import unnamed.ApiService;
import unnamed.ApiCallback;
import unnamed.LogoutEvent;
import unnamed.ClickGuard;
import unnamed.CustomerServiceHelper;
import unnamed.NetworkStateEvent;
import unnamed.LoginSession;
import unnamed.LinkOpener;
import unnamed.AppContextHolder;
import unnamed.OneClickLoginPage;

/**
 * View fields are injected by ButterKnife.bind in onCreate, so they are null before that call, and
 * any code that touches them must run after it.
 */
public class StartLoginPage extends BaseActivity {
    @BindView(R.id.mobileTv)
    TextView mobileTv;
    @BindView(R.id.qqTv)
    TextView qqTv;
    @BindView(R.id.wxTv)
    TextView wxTV;
    /**
     * Shows the server message from a failed password login; inputWatcher hides it again on any
     * edit of either field.
     */
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.mobileFrameLayout)
    FrameLayout mobileFrameLayout;
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    /**
     * Switches the password field between plain text and masked; the listener is set in
     * setupViews.
     */
    @BindView(R.id.cb_pwd)
    CheckBox cbPwd;
    /**
     * The password login button, which inputWatcher enables only when both fields hold text; the
     * field name differs from its view id.
     */
    @BindView(R.id.tv_login)
    TextView pwdTv;
    @BindView(R.id.cv_no_net)
    View cvNoNet;
    /**
     * Must be checked before the QQ, WEIXIN and password routes run; the one-key branches in
     * onViewClicked do not look at it.
     */
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    /**
     * setupViews turns its layout text into clickable links, so both bracketed titles must stay in
     * that text for the spans to land.
     */
    @BindView(R.id.hint2)
    TextView hint2;
    /**
     * Holds LinkOpener.LOGIN or LinkOpener.BIND and decides, after the asynchronous steps, whether
     * a fallback goes to the login page or to the bind page; startThirdPartyLogin sets BIND and
     * the mobile buttons set LOGIN.
     */
    private int loginMode;
    /**
     * Either "wechat" or "qq", set in umAuthListener.onComplete; thirdPartyLogin, oneKeyBind and
     * bindByMobileCode call equals on it, so they must only run after that callback.
     */
    private String platform;
    /**
     * Profile map returned by UMShareAPI; the keys read here are unionid, uid, name and iconurl,
     * and goToBindPhone casts it to HashMap.
     */
    private Map<String, String> thirdPartyUserInfo;
    /**
     * Reply from the third-party login request; goToBindPhone reads its code and user mobile to
     * pick which bind screen to open.
     */
    private BasicInfo<NewLoginInfo> loginInfo;
    private boolean bindingCancelled;

    /**
     * Request types for loadConfig, matched in both of its switch statements, so each of the three
     * must have a distinct value.
     */
    private final int showAgreement = 1;
    private final int resumeOneKey = 2;
    private final int prefetchOnly = 3;
    /**
     * Document to open once the config arrives: 0 for the user agreement, any other value for the
     * privacy policy.
     */
    private int agreementType;
    /**
     * Null until loadConfig succeeds; a non-null value lets startOneKeyLogin skip the config fetch
     * and lets the agreement links open at once.
     */
    private ConfigurationInfo configInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the status bar setting is in place before the content
        // view is set.
        StatusBarUtils.setTranslucentStatus(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_login);
        ButterKnife.bind(this);
        // Registers the LogoutEvent and NetworkStateEvent subscribers at the end of the class;
        // onDestroy unregisters them.
        EventBus.getDefault().register(this);
        StatusBarUtils.setLightStatusBar(StartLoginPage.this, true);
        StatusBarUtils.fitDecorView(getWindow().getDecorView());
        // setupViews and the config prefetch share one try, so an exception in setupViews skips
        // the prefetch and is only printed; configInfo then stays null and is fetched on demand
        // later.
        try {
            setupViews();
            loadConfig(prefetchOnly);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-key login callback: a carrier token on success goes to oneKeyLogin, and a failure falls
     * back to the regular login page.
     */
    VerifyCallback oneKeyCallback = new VerifyCallback<VerifyResult>() {
        @Override
        public void onComplete(VerifyResult data) {
            //拉起授权页成功，使用田运营商的登录认证
            handleResult(data);
        }

        private void handleResult(VerifyResult data) {
            LogUtil.log("------------------" + data.getOperator());
            oneKeyLogin(data);
        }

        @Override
        public void onFailure(VerifyException exception) {
            //拉起授权页失败，根据失败原因提示用户或者切换其他登录方式
            loadingDialog.dismiss();
            CommonProgressDialog.dismissProgressDialog();
            ToastUtil.show("免密登录校验失败");
            // Closes the carrier page, then opens LoginActivity with request code 0, which
            // onActivityResult treats as a finished flow.
            FlyVerify.finishOAuthPage();
            LoginActivity.start(StartLoginPage.this, 0);
        }

        @Override
        public void onOtherLogin() {
            //点击了"其他登录方式"控件后的回调，可根据需要自行处理
        }

        @Override
        public void onUserCanceled() {
            //点击了授权页默认返回按钮或用户自定义的返回按钮后的回调，仅用于一键登录页面，可根据需要自行处理
        }
    };
    /**
     * Same shape as oneKeyCallback, but the token goes to oneKeyBind to attach the phone to the
     * third-party account, and a failure goes to goToBindPhone, which reads loginInfo and the
     * third-party fields.
     */
    VerifyCallback bindCallback = new VerifyCallback<VerifyResult>() {
        @Override
        public void onComplete(VerifyResult data) {
            //拉起授权页成功，使用田运营商的登录认证
            handleResult(data);
        }

        private void handleResult(VerifyResult data) {
            LogUtil.log("------------------" + data.getOperator());
            oneKeyBind(data);
        }

        @Override
        public void onFailure(VerifyException exception) {
            //拉起授权页失败，根据失败原因提示用户或者切换其他登录方式
            loadingDialog.dismiss();
            CommonProgressDialog.dismissProgressDialog();
            ToastUtil.show("免密绑定校验失败");
            FlyVerify.finishOAuthPage();
            // Falls back to the bind page chosen from loginInfo; with a code other than 200 or -1
            // nothing opens.
            goToBindPhone();
        }

        @Override
        public void onOtherLogin() {
            //点击了"其他登录方式"控件后的回调，可根据需要自行处理
        }

        @Override
        public void onUserCanceled() {
            //点击了授权页默认返回按钮或用户自定义的返回按钮后的回调，仅用于一键登录页面，可根据需要自行处理
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Once a password login has been sent, each return to this screen schedules the loading
        // dialog to be dismissed five seconds later on a separate thread; loginPending stays true
        // after it is set, so this runs on every later resume.
        if (loginPending) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    loadingDialog.dismiss();
                }
            }).start();
        }
    }

    /**
     * Set only when a password login request is sent; read by onResume.
     */
    private boolean loginPending;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so its authorization flow can reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // a login or bind flow started from this page finished successfully
        if (requestCode == 0 || requestCode == 5 || requestCode == 6 || requestCode == 3 || requestCode == 8 || requestCode == 2) {
            // Request codes started from this screen: 0 is LoginActivity, 2 RegisterActivityV2, 3
            // LoginPwdActivity, and 5 and 6 the two BindPhoneActivity variants; any other result
            // leaves this screen open.
            if (resultCode == RESULT_OK) {
                FlyVerify.finishOAuthPage();
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI state held for this activity.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        // Resets the remembered account to empty, so setupViews on a later start of this screen
        // does not prefill the account field unless something sets it again.
        LoginChecker.lastAccount = "";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the bundle to UMShareAPI so it can store its own state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        super.finish();
        // Any path that finishes this screen also closes the carrier authorization page, even if
        // that page was left open.
        FlyVerify.finishOAuthPage();
    }

    /**
     * One dispatcher for all bound clicks; the agreement dialogs call it again with the same view
     * once the box is checked, and handleOtherLogin calls it with wxTV or qqTv to reuse those
     * branches.
     */
    @OnClick({R.id.iv_custom_ser, R.id.wxTv, R.id.qqTv, R.id.mobileTv, R.id.ll_reg_con, R.id.otherLogin,
            R.id.tv_forget_pwd, R.id.tv_login, R.id.iv_close,R.id.cv_no_net,R.id.mobileFrameLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_custom_ser:
                CustomerServiceHelper.open(StartLoginPage.this, loadingDialog);
                break;
            case R.id.cv_no_net:
               startActivity(new Intent(StartLoginPage.this,NoNetTutorialActivity.class));
                break;
            case R.id.iv_close:
                finish();
                break;
            // The frame and the text inside it start the same one-key login, and neither checks
            // cbAgreement.
            case R.id.mobileFrameLayout:
            case R.id.mobileTv:
                loginMode = LinkOpener.LOGIN;
                startOneKeyLogin(LinkOpener.LOGIN, oneKeyCallback);
                break;
            case R.id.ll_reg_con:
                // Request code 2 is one of those that onActivityResult treats as completion.
                RegisterActivityV2.start(this, 2);
                break;
            case R.id.otherLogin:
                // The choice is handled in handleOtherLogin; the cancel and confirm callbacks have
                // empty bodies here.
                new OtherLoginDialog(this, false, new OtherLoginDialog.LoginListener() {
                    @Override
                    public void onLoginMethodSelected(Dialog dialog, String loginMethod) {
                        handleOtherLogin(dialog, loginMethod);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }

                    @Override
                    public void onConfirm(Dialog dialog) {

                    }
                }).show();
                break;
            case R.id.qqTv:
                // Returns early when ClickGuard reports a fast click, so a repeat tap does not
                // start a second authorization.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Without agreement the dialog is shown instead; confirming checks the box and
                // re-enters this case, which then passes the check and reaches
                // startThirdPartyLogin.
                if (!cbAgreement.isChecked()) {
                    new CheckAgreePrivacyDialog(this, new CheckAgreePrivacyDialog.AgreementListener() {
                        @Override
                        public void onAgreementClicked(int position) {
                            if (configInfo != null) {
                                if (position == 0) {
                                    WebViewActivity.start(StartLoginPage.this, configInfo.url_user_agreement);
                                } else {
                                    WebViewActivity.start(StartLoginPage.this, configInfo.url_privacy_policy);
                                }
                            } else {
                                // With no config yet, the chosen document is remembered in
                                // agreementType and opened once loadConfig(showAgreement) succeeds.
                                // Position 0 is the user agreement; any other position is the
                                // privacy policy.
                                agreementType = position;
                                loadConfig(showAgreement);
                            }
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            cbAgreement.setChecked(true);
                            onViewClicked(qqTv);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                startThirdPartyLogin(view);
                break;
            // Same flow as the QQ case; only the view passed on differs, and startThirdPartyLogin
            // uses it to pick SHARE_MEDIA.WEIXIN.
            case R.id.wxTv:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!cbAgreement.isChecked()) {
                    new CheckAgreePrivacyDialog(this, new CheckAgreePrivacyDialog.AgreementListener() {
                        @Override
                        public void onAgreementClicked(int position) {
                            if (configInfo != null) {
                                if (position == 0) {
                                    WebViewActivity.start(StartLoginPage.this, configInfo.url_user_agreement);
                                } else {
                                    WebViewActivity.start(StartLoginPage.this, configInfo.url_privacy_policy);
                                }
                            } else {
                                agreementType = position;
                                loadConfig(showAgreement);
                            }
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            cbAgreement.setChecked(true);
                            onViewClicked(wxTV);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                startThirdPartyLogin(view);
                break;

            case R.id.tv_forget_pwd:
                startActivity(new Intent(StartLoginPage.this, FindPwdPhoneActivity.class));
                break;
            // Password login is gated by the same agreement dialog as QQ and WEIXIN, but it has no
            // fast-click guard; pwdTv is only enabled when both fields hold text.
            case R.id.tv_login:
                if (!cbAgreement.isChecked()) {
                    new CheckAgreePrivacyDialog(this, new CheckAgreePrivacyDialog.AgreementListener() {
                        @Override
                        public void onAgreementClicked(int position) {
                            if (configInfo != null) {
                                if (position == 0) {
                                    WebViewActivity.start(StartLoginPage.this, configInfo.url_user_agreement);
                                } else {
                                    WebViewActivity.start(StartLoginPage.this, configInfo.url_privacy_policy);
                                }
                            } else {
                                agreementType = position;
                                loadConfig(showAgreement);
                            }
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            cbAgreement.setChecked(true);
                            onViewClicked(pwdTv);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                // Marks that a password login was sent, so onResume will later dismiss the loading
                // dialog.
                loginPending = true;
                accountLogin();
                break;
        }
    }

    /**
     * Maps the string chosen in OtherLoginDialog to a route: "pwd" opens LoginPwdActivity with
     * request code 3, "mobile" repeats the one-key login branch, and "wx" and "qq" reuse the click
     * cases together with their agreement check. Any other string only dismisses the dialog.
     */
    private void handleOtherLogin(Dialog dialog, String loginMethod) {
        dialog.dismiss();
        if (loginMethod.equals("pwd")) {
            LoginPwdActivity.start(StartLoginPage.this, 3);
        } else if (loginMethod.equals("mobile")) {
            loginMode = LinkOpener.LOGIN;
            startOneKeyLogin(LinkOpener.LOGIN, oneKeyCallback);
        } else if (loginMethod.equals("wx")) {
            onViewClicked(wxTV);
        } else if (loginMethod.equals("qq")) {
            onViewClicked(qqTv);
        }
    }

    /**
     * Runs once from onCreate after ButterKnife.bind, setting up the first state of the screen:
     * button background, visibility, link text, input watchers and password toggle.
     */
    private void setupViews() {
        GradientDrawable mobileLayoutBg = new GradientDrawable();
        // A corner radius of 5 dp converted to pixels, so the rounding looks the same on every
        // screen density.
        mobileLayoutBg.setCornerRadius(DensityUtil.dp2px(5f));
        mobileLayoutBg.setColor(Color.parseColor("#1CA7F0"));
        mobileFrameLayout.setBackground(mobileLayoutBg);
        // Both third-party buttons start hidden; their branches in onViewClicked can still be
        // reached through handleOtherLogin, which calls onViewClicked with these views directly.
        qqTv.setVisibility(View.GONE);
        wxTV.setVisibility(View.GONE);
        // Widens the tappable area around the agreement box using four dp amounts, each converted
        // to pixels; the last one is the largest at 96 dp.
        StatusBarUtils.expandTouchArea(cbAgreement, SizeUtils.dp2px(44f), SizeUtils.dp2px(44), SizeUtils.dp2px(44f), SizeUtils.dp2px(96f));
        // Sets the starting banner state; onNetWorkStateChange keeps it current after that.
        cvNoNet.setVisibility(NetworkUtils.isConnected() ? View.GONE : View.VISIBLE);
        // Span ranges come from indexOf on the layout text, with the end exclusive. A
        // nine-character title starting at index 10 covers 10 up to 19. If a title is missing,
        // indexOf gives -1, setSpan throws, and the try in onCreate catches it.
        String origin = hint2.getText().toString();
        SpannableStringBuilder labelSpannable = new SpannableStringBuilder(origin);
        labelSpannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Uses the theme link color with no underline so the title reads as a link; the
                // ForegroundColorSpan calls below also set a fixed color on the same ranges.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the agreement at once when the config is cached; otherwise it records type
                // 0 and lets loadConfig open the document after the fetch.
                if (configInfo != null) {
                    WebViewActivity.start(StartLoginPage.this, configInfo.url_user_agreement);
                } else {
                    agreementType = 0;
                    loadConfig(showAgreement);
                }
            }
        }, origin.indexOf("《爱客宝用户协议》"), origin.indexOf("《爱客宝用户协议》") + "《爱客宝用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (configInfo != null) {
                    WebViewActivity.start(StartLoginPage.this, configInfo.url_privacy_policy);
                } else {
                    // Type 1 makes loadConfig open the privacy policy once the config arrives.
                    agreementType = 1;
                    loadConfig(showAgreement);
                }
            }
        }, origin.indexOf("《隐私政策》"), origin.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF108EE9")), origin.indexOf("《爱客宝用户协议》"), origin.indexOf("《爱客宝用户协议》") + "《爱客宝用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF108EE9")), origin.indexOf("《隐私政策》"), origin.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint2.setText(labelSpannable);
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it the
        // spans would draw but not respond.
        hint2.setMovementMethod(LinkMovementMethod.getInstance());
        // One watcher serves both fields, since it checks the lengths of both on every change.
        etAccount.addTextChangedListener(inputWatcher);
        etPwd.addTextChangedListener(inputWatcher);
        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it again; in both
                // cases the cursor goes to the end so typing continues after the last character.
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.length());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.length());
                }
            }
        });
        // Prefills the account from LoginChecker.lastAccount only when that value holds text.
        if (!TextUtils.isEmpty(LoginChecker.lastAccount))
            etAccount.setText(LoginChecker.lastAccount);
    }

    /**
     * Only afterTextChanged does any work: it enables the login button when both fields are
     * non-empty and hides any old error. For example, account "a" with an empty password leaves
     * the button disabled.
     */
    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            pwdTv.setEnabled(etAccount.length() > 0 && etPwd.length() > 0);
            tvErrorMsg.setVisibility(View.GONE);
        }
    };

    /**
     * Starts UMShareAPI authorization for the tapped platform and sets loginMode to BIND, so later
     * one-key steps bind instead of logging in. The share config is set before getPlatformInfo so
     * it applies to this request, and the reply arrives in umAuthListener.
     */
    private void startThirdPartyLogin(View view) {
        loadingDialog.show();
        loginMode = LinkOpener.BIND;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(StartLoginPage.this);
        umShareAPI.setShareConfig(config);
        // Any view other than wxTv maps to QQ, so this method must only be called from the QQ or
        // WEIXIN branches.
        umShareAPI.getPlatformInfo(StartLoginPage.this, view.getId() == R.id.wxTv ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ,
                umAuthListener);
    }

    /**
     * onStart dismisses the dialog shown by startThirdPartyLogin as soon as authorization begins,
     * and onComplete records the platform and profile before handing off to thirdPartyLogin.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            loadingDialog.dismiss();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Any platform other than WEIXIN is treated as QQ, which matches the only two choices
            // startThirdPartyLogin can make.
            if (platform == SHARE_MEDIA.WEIXIN) {
                StartLoginPage.this.platform = "wechat";
            } else {
                StartLoginPage.this.platform = "qq";
            }
            // Kept for later steps: thirdPartyLogin, oneKeyBind, bindByMobileCode and
            // goToBindPhone all read this map.
            thirdPartyUserInfo = data;
            thirdPartyLogin();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancellations only dismiss the dialog and log, leaving the user on this
            // screen.
            loadingDialog.dismiss();
            LogUtil.log("------失败-------" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            loadingDialog.dismiss();
            LogUtil.log("------取消了-------");
        }
    };

    /**
     * Both call sites route on the loginMode field, so set loginMode before calling. Until the
     * agreement config has loaded, this fetches it first with resumeOneKey, and the resumeOneKey
     * success branch calls back into this method.
     */
    private void startOneKeyLogin(int loginModeParam, VerifyCallback callback) {
        // A non-null configInfo acts as the ready flag for the one-key flow.
        if (configInfo != null) {
            // The adapter is set on every call, before verify, so the OneClickLoginPage class is
            // in place when the carrier page opens.
            FlyVerify.setAdapter(OneClickLoginPage.class);
            FlyVerify.verify(this, callback);
        } else {
            // The callback is not passed along; the resumeOneKey branch chooses it again from
            // loginMode.
            loadConfig(resumeOneKey);
        }
    }

    /**
     * Builds a two-button hint whose wording and confirm action follow loginMode: on confirm,
     * LOGIN falls back to LoginActivity with request code 0 and any other mode to goToBindPhone.
     * Both buttons close the carrier page first.
     */
    private void showOtherLoginHint() {
        Map<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put(HintDialogV2.KEY_TITLE, loginMode == LinkOpener.LOGIN ? "免密登录校验失败" : "免密绑定校验失败");
        dataMap.put(HintDialogV2.KEY_CONTENT, loginMode == LinkOpener.LOGIN ? "请使用其他号码登录" : "请使用其他号码绑定");
        HintDialogV2.Builder hintInfo = new HintDialogV2.Builder();
        hintInfo.setContent(dataMap);
        hintInfo.setStyle(HintDialogV2.Builder.Style.TYPE_TWO);
        hintInfo.setCancelText("取消");
        hintInfo.setConfirmText(loginMode == LinkOpener.LOGIN ? "其他号码登录" : "其他号码绑定");
        // Attaches the dialog to the current foreground activity from AppContextHolder instead of
        // to this activity, so it can show above whatever page is in front.
        HintDialogV2 dialog = new HintDialogV2(AppContextHolder.getInstance().getCurrentActivity(), hintInfo, new HintDialogV2.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog hintDialog) {
                hintDialog.dismiss();
                FlyVerify.finishOAuthPage();
                if (loginMode == LinkOpener.LOGIN) {
                    LoginActivity.start(StartLoginPage.this, 0);
                } else {
                    goToBindPhone();
                }
            }

            @Override
            public void onCancel(Dialog hintDialog) {
                bindingCancelled = true;
                hintDialog.dismiss();
                FlyVerify.finishOAuthPage();
            }
        });
        dialog.show();
    }


    /**
     * Picks the bind-phone page from loginInfo, which thirdPartyLogin sets. Code 200 with an empty
     * or "0" mobile opens it with request code 5, type "104" and the login data; code -1 opens it
     * with request code 6, type "105" and a trailing "1". A 200 with a real mobile, or any other
     * code such as 500, opens nothing. The profile map is cast to HashMap, so it must be one at
     * run time.
     */
    final void goToBindPhone(){
        if (loginInfo.code == 200 && (TextUtils.isEmpty(loginInfo.data.original.user.mobile)
                || TextUtils.equals(loginInfo.data.original.user.mobile, "0"))) {
            BindPhoneActivity.start(StartLoginPage.this, 5, "104", platform,
                    loginInfo.data, (HashMap<String, String>) thirdPartyUserInfo);
        } else if (loginInfo.code == -1) {
            BindPhoneActivity.start(StartLoginPage.this, 6, "105", platform,
                    (HashMap<String, String>) thirdPartyUserInfo, "1");
        }
    }

    /**
     * Sends the carrier tokens as login type "201" with the current area code; the TreeMap orders
     * the parameters by key, as in every request in this class.
     */
    private void oneKeyLogin(VerifyResult data) {
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", "201");
        paramsMap.put("opToken", data.getOpToken());
        paramsMap.put("token", data.getToken());
        paramsMap.put("operator", data.getOperator());
        paramsMap.put("area_code", AreaCodes.current);
        ApiService.getInstance().mobileLogin(paramsMap, new ApiCallback<BasicInfo<SMSCodeInfo>>() {
            @Override
            public void onSuccess(BasicInfo<SMSCodeInfo> result) {
                CommonProgressDialog.dismissProgressDialog();
                // 200 saves the session and goes on to BindingWeChat; 50002 offers registration;
                // 50014 falls back to LoginActivity; any other code only shows the message and
                // closes the carrier page.
                if (result.code == 200) {
                    LoginSession.save(result.data.user.ddusername, result.data.user.id, result.data.token, StartLoginPage.this);
                    ToastUtil.show(MainApplication.context.getString(R.string.login_success));
                    FlyVerify.finishOAuthPage();
                    // Unlike the other success paths, this one starts BindingWeChat and does not
                    // call finish.
                    BindingWeChat.start(StartLoginPage.this);
                } else if (result.code == 50002) {
                    Map<String, String> dataMap = new LinkedHashMap<>();
                    dataMap.put(HintDialogV2.KEY_TITLE, result.msg);
                    HintDialogV2.Builder hintInfo = new HintDialogV2.Builder();
                    hintInfo.setContent(dataMap);
                    hintInfo.setStyle(HintDialogV2.Builder.Style.TYPE_TWO);
                    hintInfo.setCancelText(getString(R.string.cancel));
                    hintInfo.setConfirmText("立即注册");
                    HintDialogV2 dialog = new HintDialogV2(AppContextHolder.getInstance().getCurrentActivity(), hintInfo, new HintDialogV2.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog hintDialog) {
                            hintDialog.dismiss();
                            FlyVerify.finishOAuthPage();
                            // Request code 2, so a successful registration finishes this screen
                            // through onActivityResult.
                            RegisterActivityV2.start(StartLoginPage.this, 2);
                        }

                        @Override
                        public void onCancel(Dialog hintDialog) {
                            bindingCancelled = true;
                            hintDialog.dismiss();
                            FlyVerify.finishOAuthPage();
                        }
                    });
                    dialog.show();
                } else if (result.code == 50014) {
                    ToastUtil.show(result.msg);
                    FlyVerify.finishOAuthPage();
                    LoginActivity.start(StartLoginPage.this, 0);
                } else {
                    ToastUtil.show(result.msg);
                    FlyVerify.finishOAuthPage();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CommonProgressDialog.dismissProgressDialog();
                FlyVerify.finishOAuthPage();
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Binds the carrier-verified phone to the third-party account as type "202". webid is the
     * unionid for "wechat" and the uid otherwise, and the unionid is also sent under its own key.
     * It needs platform and thirdPartyUserInfo from umAuthListener.
     */
    private void oneKeyBind(VerifyResult data) {
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", "202");
        paramsMap.put("opToken", data.getOpToken());
        paramsMap.put("token", data.getToken());
        paramsMap.put("operator", data.getOperator());
        paramsMap.put("webid", platform.equals("wechat") ? thirdPartyUserInfo.get("unionid") : thirdPartyUserInfo.get("uid"));
        paramsMap.put("webname", thirdPartyUserInfo.get("name"));
        paramsMap.put("webavatar", thirdPartyUserInfo.get("iconurl"));
        paramsMap.put("web", platform.equals("wechat") ? "wechat" : "qq");
        paramsMap.put("unionid", thirdPartyUserInfo.get("unionid"));
        paramsMap.put("area_code", AreaCodes.current);
        ApiService.getInstance().mobileLogin(paramsMap, new ApiCallback<BasicInfo<SMSCodeInfo>>() {
            @Override
            public void onSuccess(BasicInfo<SMSCodeInfo> result) {
                CommonProgressDialog.dismissProgressDialog();
                // 200 finishes; 50014 goes to the bind page; 50016 and 50017 offer to continue
                // with the mobile and codetoken from this reply through loginByMobileCode or
                // bindByMobileCode; 50018 only closes the carrier page; any other code shows the
                // message.
                if (result.code == 200) {
                    LoginSession.save(result.data.user.ddusername, result.data.user.id, result.data.token, StartLoginPage.this);
                    ToastUtil.show(MainApplication.context.getString(R.string.login_success));
                    FlyVerify.finishOAuthPage();
                    finish();
                } else if (result.code == 50014) {
                    ToastUtil.show(result.msg);
                    FlyVerify.finishOAuthPage();
                    goToBindPhone();
                } else if (result.code == 50016) {
                    Map<String, String> dataMap = new LinkedHashMap<>();
                    dataMap.put(HintDialogV2.KEY_TITLE, result.msg);
                    HintDialogV2.Builder hintInfo = new HintDialogV2.Builder();
                    hintInfo.setContent(dataMap);
                    hintInfo.setStyle(HintDialogV2.Builder.Style.TYPE_TWO);
                    hintInfo.setCancelText("更换手机号");
                    hintInfo.setConfirmText("立即登录");
                    HintDialogV2 dialog = new HintDialogV2(AppContextHolder.getInstance().getCurrentActivity(), hintInfo, new HintDialogV2.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog hintDialog) {
                               hintDialog.dismiss();
                            loginByMobileCode(result.data.mobile, result.data.codetoken);
                        }

                        @Override
                        public void onCancel(Dialog hintDialog) {
                            hintDialog.dismiss();
                            // The cancel button reads as changing the number: the carrier page
                            // closes and goToBindPhone opens the bind page.
                            FlyVerify.finishOAuthPage();
                            goToBindPhone();
                        }
                    });
                    dialog.show();
                } else if (result.code == 50017) {
                    Map<String, String> dataMap = new LinkedHashMap<>();
                    dataMap.put(HintDialogV2.KEY_TITLE, result.msg);
                    HintDialogV2.Builder hintInfo = new HintDialogV2.Builder();
                    hintInfo.setContent(dataMap);
                    hintInfo.setStyle(HintDialogV2.Builder.Style.TYPE_TWO);
                    hintInfo.setCancelText("更换手机号");
                    hintInfo.setConfirmText("继续登录");
                    HintDialogV2 dialog = new HintDialogV2(AppContextHolder.getInstance().getCurrentActivity(), hintInfo, new HintDialogV2.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog hintDialog) {
                            hintDialog.dismiss();
                            bindByMobileCode(result.data.mobile, result.data.codetoken);
                        }

                        @Override
                        public void onCancel(Dialog hintDialog) {
                            hintDialog.dismiss();
                            FlyVerify.finishOAuthPage();
                            goToBindPhone();
                        }
                    });
                    dialog.show();
                } else if (result.code == 50018) {
                    FlyVerify.finishOAuthPage();
                } else {
                    ToastUtil.show(result.msg);
                    FlyVerify.finishOAuthPage();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CommonProgressDialog.dismissProgressDialog();
                FlyVerify.finishOAuthPage();
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Logs in with the third-party unionid on either platform; a missing unionid stops here with a
     * toast. On 200 with no usable mobile, or on -1, it starts the one-key bind; on 200 with a
     * mobile it saves the session and user and finishes.
     */
    private void thirdPartyLogin() {
        if (thirdPartyUserInfo.get("unionid") == null) {
            loadingDialog.dismiss();
            ToastUtil.show("登录失败，请重试");
            return;
        }
        loadingDialog.show();
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("web", platform.equals("wechat") ? "wechat" : "qq");
        // Unlike oneKeyBind, webid here is always the unionid, even for QQ.
        paramsMap.put("webid", thirdPartyUserInfo.get("unionid"));
        ApiService.getInstance().webLogin(paramsMap, new ApiCallback<BasicInfo<NewLoginInfo>>() {
            @Override
            public void onSuccess(BasicInfo<NewLoginInfo> result) {
                loadingDialog.dismiss();
                // Stored before branching, because the bind callbacks reached from here call
                // goToBindPhone, which reads it.
                loginInfo = result;
                // Any exception, for example a 200 reply with null data, is only printed, and the
                // user stays on this screen with the dialog already dismissed.
                try {
                    if (result.code == 200) {
                        // A mobile of "0" is handled the same as an empty one: both count as no
                        // phone bound.
                        if (TextUtils.isEmpty(result.data.original.user.mobile) || TextUtils.equals(result.data.original.user.mobile, "0")) {
                            startOneKeyLogin(LinkOpener.BIND, bindCallback);
                        } else {
                            LoginSession.save(result.data.original.user.ddusername, result.data.original.user.id,
                                    result.data.original.access_token, StartLoginPage.this);
                            String nickname;
                            // The nickname is webname, falling back to ddusername when webname is
                            // empty.
                            if (TextUtils.isEmpty(result.data.original.user.webname)) {
                                nickname = result.data.original.user.ddusername;
                            } else {
                                nickname = result.data.original.user.webname;
                            }
                            LoginChecker.saveUser(result.data.original.access_token,
                                    nickname, result.data.original.user.mobile,
                                    result.data.original.user.id, result.data.original.user.ddusername);
                            ToastUtil.show(MainApplication.context.getString(R.string.login_success));
                            finish();
                        }
                    } else if (result.code == -1) {
                        startOneKeyLogin(LinkOpener.BIND, bindCallback);
                    } else {
                        ToastUtil.show(result.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadingDialog.dismiss();
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Loads the agreement and privacy URLs and then continues according to type. showAgreement
     * opens the document chosen by agreementType. resumeOneKey resumes the one-key flow.
     * prefetchOnly, used from onCreate, only caches the config.
     */
    private void loadConfig(int type) {
        loadingDialog.show();
        Map<String, String> paramsMap = new TreeMap<>();
        // Asks for both URL keys at once in one comma-separated name parameter.
        paramsMap.put("name", "url_user_agreement,url_privacy_policy");
        ApiService.getInstance().getConfiguration(paramsMap, new ApiCallback<BasicResult<ConfigurationInfo>>() {
            @Override
            public void onSuccess(BasicResult<ConfigurationInfo> result) {
                loadingDialog.dismiss();
                // Only a meta code of 200 stores the result; other codes show the message and
                // leave configInfo unchanged, so a null config is fetched again on the next
                // request.
                if (result.meta.code == 200) {
                    configInfo = result.results;
                    switch (type) {
                        case showAgreement:
                            if (agreementType == 0) {
                                WebViewActivity.start(StartLoginPage.this, configInfo.url_user_agreement);
                            } else {
                                WebViewActivity.start(StartLoginPage.this, configInfo.url_privacy_policy);
                            }
                            break;
                        case resumeOneKey:
                            // Rebuilds the one-key call from loginMode; with configInfo now set,
                            // startOneKeyLogin goes straight to verify instead of looping back
                            // here.
                            if (loginMode == LinkOpener.LOGIN) {
                                startOneKeyLogin(loginMode, oneKeyCallback);
                            } else {
                                startOneKeyLogin(loginMode, bindCallback);
                            }
                            break;
                    }
                } else {
                    ToastUtil.show(result.meta.msg);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadingDialog.dismiss();
                // On failure, resumeOneKey still moves on to the fallback login or bind page so
                // the user is not stuck. showAgreement only shows the error, and prefetchOnly does
                // nothing.
                switch (type) {
                    case showAgreement:
                        ToastUtil.show(errMsg);
                        break;
                    case resumeOneKey:
                        if (loginMode == LinkOpener.LOGIN) {
                            LoginActivity.start(StartLoginPage.this, 0);
                        } else {
                            goToBindPhone();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sends the account and password. On 200 with no usable mobile it opens BindPhoneActivity with
     * request code 5, type "104", platform "pwd" and no profile map; with a mobile it saves the
     * session and user, sets RESULT_OK and finishes. Non-200 replies show the server message
     * inline in tvErrorMsg rather than as a toast.
     */
    private void accountLogin() {
        loadingDialog.show();
        Map<String, String> paramsMap = new TreeMap<>();
        // Both values are trimmed, so " abc " is sent as "abc", while inputWatcher counts the
        // length before trimming.
        paramsMap.put("name", etAccount.getText().toString().trim());
        paramsMap.put("password", etPwd.getText().toString().trim());
        ApiService.getInstance().passwordLogin(paramsMap, new ApiCallback<BasicInfo<NewLoginInfo>>() {
            @Override
            public void onSuccess(BasicInfo<NewLoginInfo> result) {
                loadingDialog.dismiss();
                try {
                    if (result.code == 200) {
                        if (TextUtils.isEmpty(result.data.original.user.mobile)
                                || TextUtils.equals(result.data.original.user.mobile, "0")) {
                            BindPhoneActivity.start(StartLoginPage.this, 5, "104", "pwd", result.data, null);
                        } else {
                            LoginSession.save(result.data.original.user.ddusername, result.data.original.user.id,
                                    result.data.original.access_token, StartLoginPage.this);
                            String nickname;
                            if (TextUtils.isEmpty(result.data.original.user.webname)) {
                                nickname = result.data.original.user.ddusername;
                            } else {
                                nickname = result.data.original.user.webname;
                            }
                            LoginChecker.saveUser(result.data.original.access_token,
                                    nickname, result.data.original.user.mobile,
                                    result.data.original.user.id, result.data.original.user.ddusername);
                            ToastUtil.show(MainApplication.context.getString(R.string.login_success));
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the login succeeded.
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        tvErrorMsg.setText(result.msg);
                        tvErrorMsg.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadingDialog.dismiss();
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Logs in as type "203" with the mobile and code token from a 50016 reply, then follows the
     * same success path as oneKeyLogin, also saving the user through LoginChecker before starting
     * BindingWeChat.
     */
    private void loginByMobileCode(String mobile, String codeToken) {
        // Uses the library progress dialog on the foreground activity instead of loadingDialog,
        // and every reply path dismisses it.
        CommonProgressDialog.showProgressDialog(AppContextHolder.getInstance().getCurrentActivity());
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", "203");
        paramsMap.put("code_token", codeToken);
        paramsMap.put("mobile", mobile);
        paramsMap.put("area_code", AreaCodes.current);
        ApiService.getInstance().mobileLogin(paramsMap, new ApiCallback<BasicInfo<SMSCodeInfo>>() {
            @Override
            public void onSuccess(BasicInfo<SMSCodeInfo> result) {
                CommonProgressDialog.dismissProgressDialog();
                if (result.code == 200) {
                    LoginSession.save(result.data.user.ddusername, result.data.user.id, result.data.token, StartLoginPage.this);
                    String nickname;
                    if (TextUtils.isEmpty(result.data.user.webname)) {
                        nickname = result.data.user.ddusername;
                    } else {
                        nickname = result.data.user.webname;
                    }
                    LoginChecker.saveUser(result.data.token, nickname, result.data.user.mobile, result.data.user.id, result.data.user.ddusername);
                    ToastUtil.show(MainApplication.context.getString(R.string.login_success));
                    FlyVerify.finishOAuthPage();
                    BindingWeChat.start(StartLoginPage.this);
                } else {
                    FlyVerify.finishOAuthPage();
                    ToastUtil.show(result.msg);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CommonProgressDialog.dismissProgressDialog();
                FlyVerify.finishOAuthPage();
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Binds as type "204" with the mobile and code token from a 50017 reply plus the same
     * third-party fields as oneKeyBind; success saves the session and user and finishes.
     */
    private void bindByMobileCode(String mobile, String codeToken) {
        CommonProgressDialog.showProgressDialog(AppContextHolder.getInstance().getCurrentActivity());
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("type", "204");
        paramsMap.put("code_token", codeToken);
        paramsMap.put("mobile", mobile);
        paramsMap.put("webid", platform.equals("wechat") ? thirdPartyUserInfo.get("unionid") : thirdPartyUserInfo.get("uid"));
        paramsMap.put("webname", thirdPartyUserInfo.get("name"));
        paramsMap.put("webavatar", thirdPartyUserInfo.get("iconurl"));
        paramsMap.put("web", platform.equals("wechat") ? "wechat" : "qq");
        paramsMap.put("unionid", thirdPartyUserInfo.get("unionid"));
        paramsMap.put("area_code", AreaCodes.current);
        ApiService.getInstance().mobileLogin(paramsMap, new ApiCallback<BasicInfo<SMSCodeInfo>>() {
            @Override
            public void onSuccess(BasicInfo<SMSCodeInfo> result) {
                CommonProgressDialog.dismissProgressDialog();
                if (result.code == 200) {
                    LoginSession.save(result.data.user.ddusername, result.data.user.id, result.data.token, StartLoginPage.this);
                    String nickname;
                    if (TextUtils.isEmpty(result.data.user.webname)) {
                        nickname = result.data.user.ddusername;
                    } else {
                        nickname = result.data.user.webname;
                    }
                    LoginChecker.saveUser(result.data.token, nickname, result.data.user.mobile,
                            result.data.user.id, result.data.user.ddusername);
                    ToastUtil.show(MainApplication.context.getString(R.string.login_success));
                    FlyVerify.finishOAuthPage();
                    finish();
                } else {
                    FlyVerify.finishOAuthPage();
                    ToastUtil.show(result.msg);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                CommonProgressDialog.dismissProgressDialog();
                FlyVerify.finishOAuthPage();
                ToastUtil.show(errMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LogoutEvent logoutEvent) {
        // A logout event closes the carrier page while this screen stays open; any other event
        // value does nothing.
        if (logoutEvent.logout) {
            FlyVerify.finishOAuthPage();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStateChange(NetworkStateEvent stateEvent) {
        // Keeps the no-network banner in step with connectivity changes, delivered on the main
        // thread so the view can be changed directly.
        cvNoNet.setVisibility(stateEvent.connected ? View.GONE : View.VISIBLE);
    }
}
