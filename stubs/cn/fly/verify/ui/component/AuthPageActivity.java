// Stand-in for the one-click-login SDK's auth page: a plain page (title, masked number, login
// button, agreement box) that hosts the app's LoginAdapter and answers with FlyVerify's test
// identity.
package cn.fly.verify.ui.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.VerifyCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

import com.blankj.utilcode.util.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * The auth page opened by FlyVerify.verify. Its login button needs the agreement box checked,
 * then answers the pending callback: onComplete when FlyVerify.testToken is set, else onFailure.
 */
public class AuthPageActivity extends Activity {
    private static Class<? extends LoginAdapter> pendingAdapterClass;
    private static VerifyCallback<VerifyResult> pendingCallback;
    private static WeakReference<AuthPageActivity> current;

    LinearLayout containerView;
    LinearLayout bodyView;
    RelativeLayout titleLayout;
    Button loginBtn;
    TextView securityPhoneText;
    CheckBox agreementCheckbox;
    String operatorName;
    private LoginAdapter adapter;

    public static void open(Context context, Class<? extends LoginAdapter> adapterClass,
                     VerifyCallback<VerifyResult> callback) {
        pendingAdapterClass = adapterClass;
        pendingCallback = callback;
        Intent intent = new Intent(context, AuthPageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void close() {
        ThreadUtils.runOnUiThread(() -> {
            AuthPageActivity page = current != null ? current.get() : null;
            if (page != null) {
                page.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        operatorName = operatorName(FlyVerify.testOperator);
        buildViews();
        setContentView(containerView);
        if (pendingAdapterClass != null) {
            try {
                adapter = pendingAdapterClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("LoginAdapter needs a public no-argument constructor", e);
            }
            adapter.attach(this);
            adapter.onCreate();
        }
    }

    private void buildViews() {
        containerView = new LinearLayout(this);
        containerView.setOrientation(LinearLayout.VERTICAL);

        titleLayout = new RelativeLayout(this);
        TextView title = new TextView(this);
        title.setText("一键登录");
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLayout.addView(title, titleParams);
        containerView.addView(titleLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bodyView = new LinearLayout(this);
        bodyView.setOrientation(LinearLayout.VERTICAL);
        bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
        securityPhoneText = new TextView(this);
        securityPhoneText.setText(FlyVerify.testPhone);
        loginBtn = new Button(this);
        loginBtn.setText("本机号码一键登录");
        loginBtn.setOnClickListener(v -> login());
        TextView otherLogin = new TextView(this);
        otherLogin.setText("其他登录方式");
        otherLogin.setOnClickListener(v -> pendingCallback.onOtherLogin());
        agreementCheckbox = new CheckBox(this);
        agreementCheckbox.setText("同意" + operatorName + "认证服务条款");
        bodyView.addView(securityPhoneText);
        bodyView.addView(loginBtn);
        bodyView.addView(otherLogin);
        bodyView.addView(agreementCheckbox);
        containerView.addView(bodyView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static String operatorName(String operator) {
        if ("CMCC".equals(operator)) {
            return "中国移动";
        } else if ("CUCC".equals(operator)) {
            return "中国联通";
        } else if ("CTCC".equals(operator)) {
            return "中国电信";
        }
        return "";
    }

    /**
     * The page stays open after answering; the app closes it with FlyVerify.finishOAuthPage.
     */
    private void login() {
        if (!agreementCheckbox.isChecked()) {
            Toast.makeText(this, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
            return;
        }
        if (FlyVerify.testToken != null) {
            pendingCallback.onComplete(new VerifyResult(FlyVerify.testOpToken, FlyVerify.testToken,
                    FlyVerify.testOperator));
        } else {
            pendingCallback.onFailure(new VerifyException("本机号码校验失败"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        pendingCallback.onUserCanceled();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (current != null && current.get() == this) {
            current = null;
        }
        super.onDestroy();
    }
}
