/*
 * Tests the security-account check page, which is opened with a name and a mobile number in its
 * extras and asks for the account's real name. Each open builds the page anew and waits until its
 * tip text is filled in. The server keeps its state across every open inside one test, so wrong
 * tries add up from one page to the next. Answers come either as a HintDialogV2 or as the page
 * finishing, and waitForAnswer waits for whichever comes first.
 */
package com.app.bfb.register_login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.widget.dialog.HintDialogV2;
import com.app.bfb.base.widget.view.VerifyeditText.PhoneCode;
import com.app.bfb.web_view.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.TestSupport;
import unnamed.UserSession;

/**
 * The security-account check page: tips, name check, login by access token, hints, reset.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidSecurityAccountActivityTest {
    /**
     * Sent as the "mobile" extra, and expected back in the phone parameters of requests and in the
     * register intent.
     */
    private static final String PHONE = "13800138000";

    private BackendServer server;
    private ValidSecurityAccountActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidSecurityAccountActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("mobile", PHONE);
        activity = Robolectric.buildActivity(ValidSecurityAccountActivity.class, intent).setup().get();
        // The tips are set only after the configuration answer or the built-in fallback, so a
        // non-empty text marks the page as ready.
        TestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_intro_tips)).length() > 0);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the code box; it submits by itself when full. */
    private void typeCode(String name) {
        PhoneCode box = activity.findViewById(R.id.validPhoneCode);
        ((EditText) box.getChildAt(1)).setText(name);
        waitForAnswer();
    }

    /** Waits until a hint dialog shows or the page finishes. */
    private void waitForAnswer() {
        // && binds tighter than ||, so this waits for finishing, or for a HintDialogV2 that is
        // both the latest dialog and showing.
        TestSupport.waitFor(() -> activity.isFinishing() || ShadowDialog.getLatestDialog() instanceof HintDialogV2
                && ShadowDialog.getLatestDialog().isShowing());
    }

    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private BackendServer.Request last() {
        return server.requests.get(server.requests.size() - 1);
    }

    @Test
    public void tipsComeFromConfigurationOrBuiltIn() {
        open("张三");
        assertEquals("说明：请输入支付宝账号的真实姓名完成校验。",
                ((TextView) activity.findViewById(R.id.tv_intro_tips)).getText().toString());
        // The tip comes from a configuration request whose name parameter is inactive_verify_tip.
        assertEquals("inactive_verify_tip", last().param("name"));

        // Once the key is removed from the server's data, the page falls back to its built-in
        // text.
        server.data.getAsJsonObject("configuration").remove("inactive_verify_tip");
        open("张三");
        assertTrue(((TextView) activity.findViewById(R.id.tv_intro_tips)).getText().toString()
                .startsWith("说明：\n若用户输入的支付宝账号真实姓名与系统记录不一致"));
    }

    @Test
    public void rightNameLogsInByAccessToken() {
        open("张三");
        typeCode("张三");
        assertEquals("/app/login/acctoken", last().path);
        assertEquals(PHONE, last().param("phone"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("1001", UserSession.getUserId());
        // The saved token differs from the access token that was sent, so the session keeps the
        // token from the answer.
        assertFalse(UserSession.getToken().equals(last().param("accessToken")));
    }

    @Test
    public void wrongNamesCountDownToRegisterOffer() {
        open("张三");
        typeCode("李四");
        assertEquals("/app/check/verify", last().path);
        assertEquals("李四", last().param("alipayName"));
        // The first wrong name leaves 2 tries, and the cancel button only closes the dialog.
        assertEquals("姓名与系统记录不一致，您还有2次机会", dialogText(R.id.tv_title));
        assertEquals("返回", dialogText(R.id.tv_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(activity.isFinishing());

        // "联系客服" opens the customer service page from the configuration
        typeCode("王五");
        // On the second wrong name, the confirm button opens customer service and finishes the
        // page with RESULT_OK.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // the last try resets the account and offers registering with the phone
        open("张三");
        typeCode("赵六");
        assertEquals("去注册", dialogText(R.id.tv_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivityV2.class.getName(), register.getComponent().getClassName());
        assertEquals(PHONE, register.getStringExtra("mobile"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetUnbindsPhoneAfterConfirm() {
        open("张三");
        click(activity.findViewById(R.id.tv_reset_user));
        assertEquals("您已明确知晓并同意注销账号", dialogText(R.id.tv_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitForAnswer();
        // After the confirm, the reset is sent to check/deny, and the server sets user 1001's
        // mobile to "0".
        assertEquals("/app/check/deny", last().path);
        assertEquals(PHONE, last().param("phone"));
        assertEquals("0", server.userWhere("id", "1001").get("mobile").getAsString());
        assertEquals("账号已重置，您可使用该手机号重新注册新账号", dialogText(R.id.tv_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Names over 4 characters use the text field and tv_ok; shorter ones one code cell each. */
    @Test
    public void nameLengthPicksInput() {
        // This name has 5 characters, so the page shows the text field instead of the code cells.
        open("欧阳娜娜娜");
        EditText field = activity.findViewById(R.id.ed_name);
        View ok = activity.findViewById(R.id.tv_ok);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.validPhoneCode).getVisibility());
        field.setText("   ");
        // A name of blanks only keeps the button disabled, and the padded name reaches the server
        // trimmed.
        assertFalse(ok.isEnabled());
        field.setText(" 欧阳娜娜娜 ");
        assertTrue(ok.isEnabled());
        click(ok);
        waitForAnswer();
        assertEquals("/app/check/verify", last().path);
        assertEquals("欧阳娜娜娜", last().param("alipayName"));

        open("张小三");
        PhoneCode box = activity.findViewById(R.id.validPhoneCode);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_ok).getVisibility());
        // A 3-character name gets exactly 3 code cells.
        assertEquals(3, ((android.view.ViewGroup) box.getChildAt(0)).getChildCount());
    }
}
