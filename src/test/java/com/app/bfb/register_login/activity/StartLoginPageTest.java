/*
 * Robolectric tests drive the login start page against a BackendServer that each test starts
 * fresh. Setup clears the static tap guard, builds the page and waits for its first request, so in
 * every test the configuration call is request 0 and later calls follow in order. The helpers
 * click a view and then drain the main looper, so work the click posts has run before anything is
 * asserted. Screens that wait on a backend answer are read through await, which polls without
 * consuming the intent. The tests cover password login, its input rules, the agreement gate, the
 * other-login dialog and the remaining buttons.
 */
package com.app.bfb.register_login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.ui.component.AuthPageActivity;

import com.app.bfb.R;
import com.app.bfb.activity.NoNetTutorialActivity;
import com.app.bfb.register_login.widget.dialog.CheckAgreePrivacyDialog;
import com.app.bfb.register_login.widget.dialog.OtherLoginDialog;
import com.app.bfb.user_setting.activity.BindPhoneActivity;
import com.app.bfb.user_setting.activity.FindPwdPhoneActivity;
import com.app.bfb.web_view.WebViewActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import backend.BackendServer;
import backend.TestSupport;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickGuard;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class StartLoginPageTest {
    private BackendServer server;
    private StartLoginPage page;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // the tap guard is static: a tap of an earlier test must not count
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Passing null as the receiver writes the static field.
        last.setLong(null, -1000);
        page = Robolectric.buildActivity(StartLoginPage.class, new Intent()).setup().get();
        // After this wait, requests.get(1) is the first call that a test itself triggers.
        TestSupport.waitFor(() -> server.requests.size() == 1); // the agreement configuration
    }

    @After
    public void tearDown() {
        UMShareAPI.testUserInfo.clear();
        server.stop();
    }

    private <T extends View> T view(int id) {
        return page.findViewById(id);
    }

    private void click(View v) {
        v.performClick();
        // Running the looper's queued tasks makes the effects of the click, including posted ones,
        // visible to the asserts that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tick(boolean agreed) {
        ((CheckBox) view(R.id.cb_agreement)).setChecked(agreed);
    }

    private void typeLogin(String name, String password) {
        ((TextView) view(R.id.et_account)).setText(name);
        ((TextView) view(R.id.et_pwd)).setText(password);
    }

    /**
     * Searches the dialogs shown so far and keeps the last showing one of the given type. If none
     * matches, target stays null and the click throws a NullPointerException, which fails the
     * test.
     */
    private static void tap(Class<? extends Dialog> type, int id) {
        View target = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                target = d.findViewById(id);
            }
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Robolectric removes the intent it returns, so successive calls walk through the started
        // screens in order and return null once none is left.
        return shadowOf(page).getNextStartedActivity();
    }

    /** The next screen started, once the request before it has been answered. */
    private Intent await() {
        // Peeking does not remove the intent, so next() can still take it after the wait.
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return next();
    }

    private static void clickSpan(TextView text, String title) {
        Spanned spanned = (Spanned) text.getText();
        // Takes the first ClickableSpan over the title's first character and calls its onClick
        // directly, as a tap on that link would.
        int at = spanned.toString().indexOf(title);
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void passwordLogin_savesSessionAndFinishesOk() {
        tick(true);
        // The spaces around the account are dropped before sending: the request below carries
        // "zhangsan".
        typeLogin(" zhangsan ", "pass123");
        click(view(R.id.tv_login));
        TestSupport.waitFor(page::isFinishing);
        // Index 1 is the login, because index 0 is the configuration request awaited in setUp.
        BackendServer.Request sent = server.requests.get(1);
        assertEquals("/app/v1/pwd_login", sent.path);
        assertEquals("zhangsan", sent.param("name"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", UserSession.getUserId());
    }

    @Test
    public void passwordRules_emptyFieldsRefusalAndNoPhone() {
        tick(true);
        TextView login = view(R.id.tv_login);
        typeLogin("zhangsan", "");
        // An empty password keeps the login button disabled, and any non-empty one enables it.
        assertFalse(login.isEnabled());
        typeLogin("zhangsan", "wrong");
        assertTrue(login.isEnabled());
        click(login);
        TextView error = view(R.id.tv_error_msg);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("账号或密码错误", error.getText().toString());
        assertFalse(page.isFinishing());
        assertFalse(UserSession.isLoggedIn());

        typeLogin("lisi", "lisi2024"); // no phone bound
        // Typing again hides the earlier error message.
        assertEquals(View.GONE, error.getVisibility());
        click(login);
        // An account without a bound phone starts a screen for a result with request code 5
        // instead of finishing, and no session is saved.
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        assertEquals(5, shadowOf(page).getNextStartedActivityForResult().requestCode);
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void agreementGate_cancelCloses_agreeTicksAndReplays_titlesOpenUrls() {
        typeLogin("zhangsan", "pass123");
        // With the agreement box unticked, the tap opens the agreement gate dialog instead of
        // sending a login.
        click(view(R.id.tv_login));
        Dialog gate = ShadowDialog.getLatestDialog();
        clickSpan(gate.findViewById(R.id.tv_content), "《隐私政策》");
        assertEquals("https://example.com/agreement/privacy.html", await().getStringExtra("url"));
        click(gate.findViewById(R.id.tv_cancel));
        assertFalse(gate.isShowing());
        // After cancel, the newest request is still the configuration, which shows that no login
        // was sent.
        assertEquals("/app/v2/configuration", server.requests.get(server.requests.size() - 1).path);

        click(view(R.id.tv_login));
        // Confirming ticks the page's checkbox and replays the login tap, which then sends
        // pwd_login.
        tap(CheckAgreePrivacyDialog.class, R.id.tv_confirm);
        assertTrue(((CheckBox) view(R.id.cb_agreement)).isChecked());
        TestSupport.waitFor(page::isFinishing);
        assertEquals("/app/v1/pwd_login", server.requests.get(server.requests.size() - 1).path);

        clickSpan(view(R.id.hint2), "《爱客宝用户协议》");
        // The user-agreement link opens its page at once, so next() is enough here and no wait is
        // needed.
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/agreement/user.html", web.getStringExtra("url"));
    }

    @Test
    public void otherLoginDialog_pwdMobileAndWechatQq() {
        click(view(R.id.otherLogin));
        tap(OtherLoginDialog.class, R.id.pwTv);
        assertEquals(LoginPwdActivity.class.getName(), next().getComponent().getClassName());
        click(view(R.id.otherLogin));
        tap(OtherLoginDialog.class, R.id.mobileTv); // the one-click login page
        // One-click login starts its auth page only after a background step, hence await.
        assertEquals(AuthPageActivity.class.getName(), await().getComponent().getClassName());

        // Registering both packages makes the page find the WeChat and QQ apps installed.
        for (String app : new String[] {"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(page.getPackageManager()).installPackage(info);
        }
        // These maps are the profiles that the third-party authorisation hands back for each
        // platform.
        UMShareAPI.testUserInfo.put(SHARE_MEDIA.QQ, Map.of("unionid", "qq-new", "uid", "q9"));
        UMShareAPI.testUserInfo.put(SHARE_MEDIA.WEIXIN, Map.of("unionid", "wx-union-1001"));
        // no account has this QQ yet (-1): one-click binding; without an operator token, phone binding
        tick(true);
        click(view(R.id.otherLogin));
        tap(OtherLoginDialog.class, R.id.qqTv);
        // With no operator token, one-click binding fails: a toast appears and phone binding opens
        // with type "105" and platform "qq".
        FlyVerify.testToken = null;
        // Robolectric does not launch started activities itself, so the auth page is built from
        // the intent the login page started.
        Activity auth = Robolectric.buildActivity(AuthPageActivity.class, await()).setup().get();
        ((CheckBox) auth.findViewById(R.id.cb_agreement)).setChecked(true);
        auth.findViewById(R.id.bt_login).performClick();
        assertEquals("免密绑定校验失败", ShadowToast.getTextOfLatestToast());
        Intent bind = next();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("105", bind.getStringExtra("type"));
        assertEquals("qq", bind.getStringExtra("platform"));

        // WeChat through the agreement gate: agree replays the tap, the session is saved
        tick(false);
        // Advances the main looper's clock by one second before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        click(view(R.id.otherLogin));
        tap(OtherLoginDialog.class, R.id.wxTv);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        tap(CheckAgreePrivacyDialog.class, R.id.tv_confirm);
        TestSupport.waitFor(page::isFinishing);
        // The WeChat login carries only the platform and the union id.
        assertEquals("{web=wechat, webid=wx-union-1001}", server.requests.get(server.requests.size() - 1).params.toString());
        assertEquals("1001", UserSession.getUserId());
    }

    @Test
    public void forgotRegisterServiceBannerAndClose() {
        click(view(R.id.tv_forget_pwd));
        assertEquals(FindPwdPhoneActivity.class.getName(), next().getComponent().getClassName());
        click(view(R.id.ll_reg_con));
        assertEquals(RegisterActivityV2.class.getName(), next().getComponent().getClassName());
        click(view(R.id.iv_custom_ser));
        // The customer-service address comes from a backend answer, so the started intent is
        // awaited.
        assertEquals("https://example.com/service.html", await().getStringExtra("url"));

        // the app posts NetworkStateEvent when connectivity changes
        View banner = view(R.id.cv_no_net);
        assertEquals(View.GONE, banner.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and calling onLost on every registered callback imitates a
        // lost connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onLost(cm.getActiveNetwork());
        }
        // Draining the looper delivers the resulting event, so the banner is shown before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        click(banner);
        assertEquals(NoNetTutorialActivity.class.getName(), next().getComponent().getClassName());

        click(view(R.id.iv_close));
        assertTrue(page.isFinishing());
        // Closing finishes the page without starting any further screen.
        assertNull(next());
    }
}
