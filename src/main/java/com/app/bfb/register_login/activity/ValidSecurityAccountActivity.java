/*
 * Checks a user's security account by having them type a name, which is sent with the mobile
 * number to the server; on a match it logs in with the returned access token and finishes with
 * RESULT_OK. The name passed in decides the input: names longer than four characters get a
 * free-text field and confirm button, shorter ones get a PhoneCode box sized to that length that
 * submits itself when filled. A failed check opens a dialog that leads to customer service or,
 * when remainTime is 0, to registration. The reset-user button confirms, unbinds the phone and
 * shows the server's reply before finishing. Every request shows the shared progressDialog,
 * dismisses it in both callbacks and reads the mobile field set in initData.
 */
package com.app.bfb.register_login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.base.widget.dialog.HintDialogV2;
import com.app.bfb.base.widget.view.VerifyeditText.PhoneCode;
import com.app.bfb.register_login.entities.NewLoginInfoV3;
import com.app.bfb.register_login.entities.UserValidBean;
import com.app.bfb.user_setting.entities.ConfigurationInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import unnamed.LoginChecker;
import unnamed.ToastUtil;
import unnamed.StatusBarUtils;
import unnamed.VerifyCode;
import unnamed.ApiService;
import unnamed.ApiCallback;
import unnamed.CustomerServiceHelper;
import unnamed.LoginSession;
import unnamed.AppContextHolder;

public class ValidSecurityAccountActivity extends BaseActivity {

    @BindView(R.id.validPhoneCode)
    PhoneCode phonecode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_intro_tips)
    TextView tvIntroTips;

    /**
     * Set once from the "mobile" extra in initData and sent as the phone in every request that
     * follows.
     */
    private String mobile;
    /**
     * Fallback text for tvIntroTips, used when the configuration call answers with a non-200 meta
     * code or an empty tip; on a network failure neither this nor a server tip is applied.
     */
    private String defaultIntroTips = "说明：\n若用户输入的支付宝账号真实姓名与系统记录不一致，系统将执行手机号解绑操作；若输入错误次数累计达 3 次，当前账号将被重置（解绑手机号并冻结账号）。此后，您可使用该手机号重新注册新账号，如有疑问，请咨询在线客服。";

    /**
     * Enables the confirm button only while the trimmed name is non-empty, so input of only spaces
     * leaves it disabled and tv_ok never submits a blank name.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            tvOk.setEnabled(edName.getText().toString().trim().length() > 0);

        }
    };

    /**
     * Pass the name and mobile as extras. The result comes back to the caller under requestCode,
     * and RESULT_OK means the flow finished.
     */
    public static void start(Activity context, String name, String mobile, int requestCode) {

        Intent intent = new Intent(context, ValidSecurityAccountActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valid_security_account);
        ButterKnife.bind(this);
        StatusBarUtils.setLightStatusBar(this, true);
        // The status bar view may be absent, so it is only coloured when found.
        View view = StatusBarUtils.getStatusBarView(getWindow().getDecorView());
        if (null != view) {
            // The getColor overload taking a Theme exists from API 23, so older versions fall back
            // to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setBackgroundColor(getResources().getColor(R.color._ffffff, null));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color._000000));
            }
        }
        bindListeners();
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // With an empty or missing name neither branch runs, so the input views keep the
        // visibility the layout gives them.
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
            // For example, a name of length 6 shows the text field and confirm button, while a
            // name of length 3 shows a three-cell PhoneCode whose completion calls
            // verifyAlipayName.
            if (name.length() > 4) {
                edName.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.VISIBLE);
                phonecode.setVisibility(View.GONE);
            } else {
                edName.setVisibility(View.GONE);
                tvOk.setVisibility(View.GONE);
                phonecode.setVisibility(View.VISIBLE);
                phonecode.setCodeLength(name.length());
            }
        }
        mobile = intent.getStringExtra("mobile");
        // Loaded whether or not a name was supplied.
        loadIntroTips();
    }

    private void bindListeners() {

        // Only a fully filled code is submitted; partial input reported through onInput is
        // ignored.
        phonecode.setOnVCodeCompleteListener(new VerifyCode.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                verifyAlipayName(code);
            }

            @Override
            public void onInput(String code) {

            }
        });
        edName.addTextChangedListener(nameWatcher);

    }

    private void loadIntroTips() {

        progressDialog.show();
        // Asks the configuration endpoint for the single entry keyed "inactive_verify_tip".
        Map<String, String> params = new TreeMap<>();
        params.put("name", "inactive_verify_tip");
        ApiService.getInstance().getConfiguration(params, new ApiCallback<BasicResult<ConfigurationInfo>>() {
            @Override
            public void onSuccess(BasicResult<ConfigurationInfo> data) {
                progressDialog.dismiss();
                // This response is wrapped in BasicResult, so the status is read from meta.code
                // rather than code as in the other calls.
                if (data.meta.code == 200) {
                    if (!TextUtils.isEmpty(data.results.inactive_verify_tip)) {
                        tvIntroTips.setText(data.results.inactive_verify_tip);
                    } else {
                        tvIntroTips.setText(defaultIntroTips);
                    }
                } else {
                    tvIntroTips.setText(defaultIntroTips);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    private void verifyAlipayName(String alipayName) {

        progressDialog.show();
        // Sends the mobile and the entered name; the answer decides between logging in and showing
        // the failure dialog.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("phone", mobile);
        params.put("alipayName", alipayName);
        ApiService.getInstance().validUser(params, new ApiCallback<BasicInfo<UserValidBean>>() {
            @Override
            public void onSuccess(BasicInfo<UserValidBean> data) {

                progressDialog.dismiss();
                if (data.code == 200) {
                    // A true result carries the access token used to log in straight away.
                    if (data.data.result) {
                        loginByAccessToken(mobile, data.data.accessToken);
                    } else {
                        // A failed check with no resultText shows nothing and leaves the user on
                        // this screen.
                        if (!TextUtils.isEmpty(data.data.resultText)) {
                            // remainTime becomes the dialog's showType, which picks the cancel
                            // button's label and action.
                            showRegisterHint(data.data.resultText, data.data.remainTime);
                        }
                    }
                } else {
                    ToastUtil.show(data.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }

    //校验未通过提示
    private void showRegisterHint(String body, final int showType) {

        // The confirm button always opens customer service and finishes with RESULT_OK. With
        // showType 0 the cancel button starts registration and also finishes with RESULT_OK; with
        // any other value, for example 2, cancel only closes the dialog so the user can try again.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(HintDialogV2.KEY_TITLE, body);
        HintDialogV2.Builder builder = new HintDialogV2.Builder();
        builder.setContent(params);
        builder.setStyle(HintDialogV2.Builder.Style.TYPE_TWO);
        builder.setConfirmText("联系客服");
        if (showType == 0) {
            builder.setCancelText("去注册");
        } else {
            builder.setCancelText("返回");
        }

        HintDialogV2 dialog = new HintDialogV2(this, builder, new HintDialogV2.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                CustomerServiceHelper.open(ValidSecurityAccountActivity.this, progressDialog);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {

                dialog.dismiss();
                if (showType == 0) {
                    // Hands the mobile number to registration before this screen closes.
                    RegisterActivityV2.start(ValidSecurityAccountActivity.this, mobile, 2);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        dialog.show();
    }

    private void loginByAccessToken(String mobile, String accessToken) {

        progressDialog.show();
        Map<String, String> params = new TreeMap<String, String>();
        // The phone is trimmed here, unlike the other requests, which send mobile as stored.
        params.put("phone", mobile.trim());
        params.put("accessToken", accessToken);
        ApiService.getInstance().loginByAccessToken(params, new ApiCallback<BasicInfo<NewLoginInfoV3>>() {
            @Override
            public void onSuccess(BasicInfo<NewLoginInfoV3> data) {

                progressDialog.dismiss();
                if (data.code == 200) {
                    // Stores the session and the user record before finishing, so the caller finds
                    // the user logged in when it receives RESULT_OK.
                    LoginSession.save(data.data.account, data.data.uid, data.data.token, ValidSecurityAccountActivity.this);
                    LoginChecker.saveUser(data.data.token, data.data.account, data.data.mobile, data.data.uid, data.data.account);
                    setResult(RESULT_OK);
                    finish();
                } else if (!TextUtils.isEmpty(data.msg)) {
                    ToastUtil.show(data.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
                ToastUtil.show(errorMsg);
            }


        });
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_reset_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Finishes without setResult, so the caller receives RESULT_CANCELED.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                // Trimmed to match the watcher's check, which only enables this button for
                // non-empty text.
                verifyAlipayName(edName.getText().toString().trim());
                break;
            case R.id.tv_reset_user:
                showCancelAccountConfirm();
                break;
        }
    }

    private void unbindPhone() {

        progressDialog.show();
        Map<String, String> params = new TreeMap<String, String>();
        params.put("phone", mobile);
        // Asks the server to unbind the phone from the current account; reached only after
        // showCancelAccountConfirm is confirmed.
        ApiService.getInstance().unbindPhone(params, new ApiCallback<BasicInfo<String>>() {
            @Override
            public void onSuccess(BasicInfo<String> data) {

                progressDialog.dismiss();
                if (data.code == 200) {
                    // The success reply's data string is the message shown to the user; an empty
                    // one shows no dialog and leaves the screen open.
                    if (!TextUtils.isEmpty(data.data)) {
                        showResultDialog(data.data);
                    }
                } else if (!TextUtils.isEmpty(data.msg)) {
                    ToastUtil.show(data.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
                ToastUtil.show(errorMsg);
            }
        });

    }

    //显示注销账号确认框
    private void showCancelAccountConfirm() {

        // Confirm runs unbindPhone and cancel only closes the dialog. The dialog is attached to
        // the activity reported by AppContextHolder rather than to this instance.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(HintDialogV2.KEY_TITLE, "提示");
        params.put(HintDialogV2.KEY_CONTENT, "您已明确知晓并同意注销账号");
        HintDialogV2.Builder builder = new HintDialogV2.Builder();
        builder.setContent(params);
        builder.setStyle(HintDialogV2.Builder.Style.TYPE_TWO);
        builder.setConfirmText("确定");
        builder.setCancelText("取消");

        HintDialogV2 dialog = new HintDialogV2(AppContextHolder.getInstance().getCurrentActivity(), builder, new HintDialogV2.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                unbindPhone();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Single-button dialog with the server's unbind reply; confirming finishes with RESULT_OK so
     * the caller can react to the reset account.
     */
    private void showResultDialog(String body) {

        Map<String, String> params = new LinkedHashMap<>();
        params.put(HintDialogV2.KEY_TITLE, "提示");
        params.put(HintDialogV2.KEY_CONTENT, body);
        HintDialogV2.Builder builder = new HintDialogV2.Builder();
        builder.setContent(params);
        builder.setStyle(HintDialogV2.Builder.Style.TYPE_ONE);
        builder.setConfirmText("确定");

        HintDialogV2 dialog = new HintDialogV2(AppContextHolder.getInstance().getCurrentActivity(), builder, new HintDialogV2.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {

                dialog.dismiss();
            }

        });
        dialog.show();
    }

}
