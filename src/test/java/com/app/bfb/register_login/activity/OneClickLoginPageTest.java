/*
 * Tests the one-key login page that the login SDK shows, with the phone, operator and tokens
 * preset through the SDK's static test fields and every network answer coming from a local
 * BackendServer. Every test starts the same way: setUp builds the StartLoginPage host, taps its
 * one-key button and builds the auth page from the intent the host started, so both host and auth
 * are live. The helpers click a view and idle the looper, tap a button in the latest dialog, read
 * the next started screen, or fire a clickable span in the agreement text. tearDown clears the
 * preset third-party user data and stops the server.
 */
package com.app.bfb.register_login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.ui.component.AuthPageActivity;

import com.app.bfb.R;
import com.app.bfb.user_setting.activity.BindingWeChat;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import backend.BackendServer;
import backend.TestSupport;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LogoutEvent;
import unnamed.UserSession;

/** OneClickLoginPage in the SDK's auth page, opened by the login page's one-key button. */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginPageTest {
    private BackendServer server;
    private StartLoginPage host;
    private Activity auth;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // These static fields supply the SDK's answers: the masked number and operator the page
        // shows, and the token that the login request must carry as its token parameter.
        FlyVerify.testPhone = "138****8000";
        FlyVerify.testOperator = "CMCC";
        FlyVerify.testToken = "op-13800138000";
        FlyVerify.testOpToken = "op-sign";
        shadowOf((TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        host = Robolectric.buildActivity(StartLoginPage.class).setup().get();
        openFromLoginPage();
    }

    /** The login page's one-key button, as the user taps it. */
    private void openFromLoginPage() {
        host.findViewById(R.id.mobileTv).performClick();
        // The started intent is only checked after looper work has run; getNextStartedActivity
        // then removes it, so later reads on the host see only newer intents.
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        auth = Robolectric.buildActivity(AuthPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        UMShareAPI.testUserInfo.clear();
        server.stop();
    }

    /**
     * Idling after the click runs whatever the click posted, so the assertions see its toasts,
     * dialogs and started screens.
     */
    private void click(int id) {
        auth.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the short class name and the url extra, for example
     * ".register_login.activity.LoginActivity null" when no url is passed; each call removes the
     * intent it reads, so successive calls return successive screens.
     */
    private String nextScreen() {
        TestSupport.waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent next = shadowOf(auth).getNextStartedActivity();
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("url");
    }

    /**
     * Fires the ClickableSpan covering the first character of the first occurrence of title, so
     * the title must appear in the agreement text and carry a span.
     */
    private void clickSpan(String title) {
        TextView text = auth.findViewById(R.id.tv_agreement);
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(title);
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void oneClickLogin_logsInThroughTheHost() {
        assertEquals("138****8000", ((TextView) auth.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("中国移动提供认证服务", ((TextView) auth.findViewById(R.id.tv_phone_tips)).getText().toString());
        ((CheckBox) auth.findViewById(R.id.cb_agreement)).setChecked(true);
        click(R.id.bt_login);
        // The last recorded request is read only after the page is finishing, at which point the
        // test takes it to be the login request.
        TestSupport.waitFor(auth::isFinishing);
        BackendServer.Request sent = server.requests.get(server.requests.size() - 1);
        assertEquals("201", sent.param("type"));
        assertEquals("op-13800138000", sent.param("token"));
        assertEquals("1001", UserSession.getUserId());
        // The next screen is started by the host, not by the auth page.
        assertEquals(BindingWeChat.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noToken_fallsBackToLoginActivity() {
        // With no token, the test expects a toast, the auth page finishing and the host opening
        // LoginActivity, all within the click's looper work and with no wait.
        FlyVerify.testToken = null;
        ((CheckBox) auth.findViewById(R.id.cb_agreement)).setChecked(true);
        click(R.id.bt_login);
        assertEquals("免密登录校验失败", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsLinksAndLogout() {
        // The count before the tap lets the test prove that the refused tap sent no request.
        int sent = server.requests.size();
        click(R.id.bt_login); // agreement not ticked: the SDK refuses, nothing is sent
        assertEquals("请先阅读并同意服务条款", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests.size());
        click(R.id.bt_pwd_login);
        assertEquals(".register_login.activity.LoginPwdActivity null", nextScreen());
        click(R.id.bt_mobile_login);
        assertEquals(".register_login.activity.LoginActivity null", nextScreen());
        click(R.id.ll_container);
        assertEquals(".register_login.activity.RegisterActivityV2 null", nextScreen());
        click(R.id.iv_custom_ser);
        assertEquals(".web_view.WebViewActivity https://example.com/service.html", nextScreen());
        clickSpan("《中国移动认证服务条款》");
        assertEquals(".web_view.WebViewActivity https://wap.cmpassport.com/resources/html/contract.html", nextScreen());
        clickSpan("《隐私政策》");
        assertEquals(".web_view.WebViewActivity https://example.com/agreement/privacy.html", nextScreen());
        // A logout event on the default EventBus finishes the auth page; the page is then opened
        // again from the host so the back button is tried on a fresh instance.
        EventBus.getDefault().post(new LogoutEvent(true));
        assertTrue(auth.isFinishing());
        openFromLoginPage();
        click(R.id.iv_back);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void otherLogin_gateThenWechatAndQq() {
        for (String app : new String[] {"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(auth.getPackageManager()).installPackage(info);
        }
        // Preset user data for the WEIXIN platform; tearDown clears it so later tests start
        // without it.
        UMShareAPI.testUserInfo.put(SHARE_MEDIA.WEIXIN, Map.of("unionid", "wx-union-1001"));
        click(R.id.otherLogin);
        // This first choice is made with the agreement unticked, so a dialog comes up, and its
        // confirm button is tapped next.
        tapDialog(R.id.qqTv);
        // agree only ticks the boxes; the user taps again
        tapDialog(R.id.tv_confirm);
        assertTrue(((CheckBox) auth.findViewById(R.id.cb_agreement)).isChecked());
        click(R.id.otherLogin);
        tapDialog(R.id.qqTv);
        // With the agreement now ticked, the same choice goes straight to the third-party login
        // screen.
        assertEquals(".register_login.activity.ThirdLoinThroughFlyVerifyActivity null", nextScreen());
        click(R.id.otherLogin);
        tapDialog(R.id.wxTv);
        TestSupport.waitFor(auth::isFinishing);
        // The platform name is checked on the last request, and the saved user id shows that the
        // server's answer was stored.
        assertEquals("wechat", server.requests.get(server.requests.size() - 1).param("web"));
        assertEquals("1001", UserSession.getUserId());
    }
}
