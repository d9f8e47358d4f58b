/*
 * Robolectric tests for the settings screen, run against a local BackendServer that each test
 * starts fresh. Each test saves a login session, opens SettingActivity through an
 * ActivityController, and polls with waitFor until the asynchronous user-info fetch has reached
 * the views. The helpers share mutable state: the current activity, the server's user JsonObject
 * and the issued token. open or start must therefore run before any view helper. Tests check view
 * text, switches, started intents, toasts and the requests the server recorded, and edit the
 * server's user object to steer what the next click gets. tearDown destroys every opened
 * controller and resets the static state that tests change.
 */
package com.app.bfb.user_setting;

import static backend.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.app.bfb.R;
import com.app.bfb.base.MainApplication;
import com.app.bfb.start_up.entities.VersionsInfo;
import com.app.bfb.user_setting.activity.ChangeAlipayActivity;
import com.app.bfb.user_setting.activity.ChangeMobile;
import com.app.bfb.user_setting.activity.ChangeReferrerVerifyActivityV2;
import com.app.bfb.user_setting.activity.RealNameAuthStatusActivity;
import com.app.bfb.user_setting.activity.ReferrerActivity;
import com.app.bfb.user_setting.activity.SettingActivity;
import com.app.bfb.user_setting.entities.InviteCodeChangeInfo;
import com.app.bfb.web_view.WebViewActivity;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.TestSupport;
import unnamed.AppConfig;
import unnamed.LoginChecker;
import unnamed.LoginSession;
import unnamed.LogoutEvent;
import unnamed.NewVersionEvent;
import unnamed.OrderPrivacyDialog;
import unnamed.UserSession;
import unnamed.VersionUpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Application context from Robolectric, used for intents, the cache directory and shared
     * preferences.
     */
    private Context context;
    private BackendServer server;
    private SettingActivity activity;
    /**
     * The server-side user record for the opened account; tests read it after a call to see what
     * the server stored, and edit it to change the next answer.
     */
    private JsonObject user;
    private String token;
    /**
     * Every controller built by start is kept here, including the first activity when a test calls
     * open twice, so tearDown can destroy all of them.
     */
    private final List<ActivityController<SettingActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A new server per test, so request counts such as those passed to TestSupport.requests
        // start from zero in each test.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<SettingActivity> controller : opened) {
            controller.destroy();
        }
        server.stop();
        // Sticky events, such as the NewVersionEvent posted by the update-row test, would
        // otherwise be delivered to activities in later tests.
        EventBus.getDefault().removeAllStickyEvents();
        // The static map filled by the portrait test; clearing it keeps its avatar and nickname
        // out of other tests.
        UMShareAPI.testUserInfo.clear();
        // Static flag set by the tag test; it is reset here so the UA row starts hidden in every
        // other test.
        AppConfig.uaSetEnabled = false;
    }

    /** Logs the user in and opens the settings page with TAG, waiting for the user info. */
    private void open(String account, String tag) {
        user = server.userWhere("ddusername", account);
        token = server.issueToken(user);
        // The session is saved before the activity starts, so the activity finds the token when it
        // creates itself and sends getInfo.
        LoginSession.save(account, user.get("id").getAsString(), token, context);
        // The count is read before starting, so a second open in the same test waits for a new
        // getInfo request: with one earlier request, it waits for a count of 2.
        long before = TestSupport.requests(server, "/app/v1/getInfo");
        start(new Intent(context, SettingActivity.class).putExtra("TAG", tag));
        // Both conditions are needed: the count proves a new fetch went out, and a non-empty
        // nickname proves its answer reached the views of the new activity.
        waitFor(() -> TestSupport.requests(server, "/app/v1/getInfo") > before && !text(R.id.nickname_text).isEmpty());
    }

    private void start(Intent intent) {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent);
        opened.add(controller);
        // setup() drives the activity through create, start and resume; activity then points at
        // the newest screen, and the earlier one stays open until tearDown.
        activity = controller.setup().get();
    }

    private BackendServer.Request last(String path) {
        // Server threads append to this list, so it is read while holding its lock; reduce keeps
        // the last matching request, and get() fails the test when none matched.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).get();
        }
    }

    private String text(int id) {
        // Fails with a ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SwitchCompat switchOf(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Clicks the row and waits for the screen it starts. */
    private Intent clickAndWaitForStart(int id) {
        click(id);
        Intent[] started = new Intent[1];
        // A one-element array carries the intent out of the lambda; getNextStartedActivity removes
        // it from the queue, so each call returns the next launch.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Clicks the row and waits for the screen it starts for a result. */
    private ShadowActivity.IntentForResult clickAndWaitForResultStart(int id) {
        click(id);
        // peek only waits, and leaves the launch in the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Drops the entry from the plain queue as well, so a later clickAndWaitForStart in the
        // same test returns the next launch and not this one.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void userInfoIsShown() {
        open("zhangsan", "0");
        assertEquals("张三", text(R.id.nickname_text));
        assertEquals("zha***san", text(R.id.user_name_text));
        assertEquals("李**", text(R.id.TJR_name_text));
        assertEquals("138****8000", text(R.id.mobile_number_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alipay_text).getVisibility());
        assertEquals("zs***@example.com", text(R.id.alipay_text));
        assertEquals("未认证", text(R.id.real_name_auth_text));
        assertFalse(switchOf(R.id.switch_order_privacy).isChecked());
        // The balance switch starts checked while the order and withdrawal switches start
        // unchecked, as set by the seeded user's privacy flags.
        assertTrue(switchOf(R.id.switch_left_money_privacy).isChecked());
        assertFalse(switchOf(R.id.switch_crash_money_privacy).isChecked());
        // Without a sticky NewVersionEvent the update row stays disabled;
        // updateRowIsEnabledByStickyNewVersion covers the enabled case.
        assertFalse(activity.findViewById(R.id.update_layout).isEnabled());
        // The getInfo request itself must ask for if_balance_hide in its fields parameter.
        assertTrue(last("/app/v1/getInfo").param("fields").contains("if_balance_hide"));
    }

    @Test
    public void userInfoRefusalOrFailureDisablesRows() throws Exception {
        // No session was saved, so the server refuses the fetch and the activity shows the login
        // toast.
        start(new Intent(context, SettingActivity.class));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.findViewById(R.id.nickname_layout).isEnabled());
        // After a refusal the nickname button stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nickname_btn).getVisibility());

        // With the server stopped, the fetch fails outright. Rows are disabled in both cases, but
        // here the nickname button becomes GONE.
        server.stop();
        start(new Intent(context, SettingActivity.class));
        waitFor(() -> activity.findViewById(R.id.nickname_btn).getVisibility() == View.GONE);
        assertFalse(activity.findViewById(R.id.tjr_layout).isEnabled());
    }

    @Test
    public void privacySwitchesTakeTheServerAnswer() {
        open("zhangsan", "0");
        switchOf(R.id.switch_order_privacy).performClick();
        // Turning order privacy on opens OrderPrivacyDialog, keeps the switch on, and sets
        // if_order_hide to 1 on the server record.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderPrivacyDialog);
        assertTrue(switchOf(R.id.switch_order_privacy).isChecked());
        assertEquals(1, user.get("if_order_hide").getAsInt());

        switchOf(R.id.switch_left_money_privacy).performClick();
        // The answer posts RefreshDataEvent, which loads the user again.
        waitFor(() -> TestSupport.requests(server, "/app/v1/getInfo") == 2 && MainApplication.balanceHide == 0);
        // The balance switch sends act 3 and order history sends act 2, both to the same
        // change_privacy path.
        assertEquals("3", last("/app/change_privacy").param("act"));
        // The seeded flag was 1, and the server flipped it to 0; the refreshed switch follows it.
        assertEquals(0, user.get("if_balance_hide").getAsInt());
        assertFalse(switchOf(R.id.switch_left_money_privacy).isChecked());

        switchOf(R.id.switch_order_his_privacy).performClick();
        waitFor(() -> MainApplication.orderHistoryHide == 1);
        assertEquals("2", last("/app/change_privacy").param("act"));
        assertTrue(switchOf(R.id.switch_order_his_privacy).isChecked());
    }

    @Test
    public void refusalOrFailureRevertsSwitchWithoutSendingAgain() {
        open("zhangsan", "0");
        // The session has expired on the server: the toggles are refused.
        LoginSession.save("zhangsan", "1001", "expired", context);
        switchOf(R.id.switch_crash_money_privacy).performClick();
        waitFor(() -> TestSupport.requests(server, "/app/change_privacy") == 1 && "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The switch is turned back to its earlier state after the refusal.
        assertFalse(switchOf(R.id.switch_crash_money_privacy).isChecked());
        switchOf(R.id.switch_order_privacy).performClick();
        // The order switch asks /app/if_order_hide and not change_privacy; on refusal it turns
        // back off and no dialog opens.
        waitFor(() -> TestSupport.requests(server, "/app/if_order_hide") == 1 && !switchOf(R.id.switch_order_privacy).isChecked());
        assertFalse(ShadowDialog.getLatestDialog() instanceof OrderPrivacyDialog);
        // Still one change_privacy request: reverting the switches sent nothing more.
        assertEquals(1, TestSupport.requests(server, "/app/change_privacy"));
        assertEquals(0, user.get("if_withdrawal_hide").getAsInt());

        // No server at all: the balance switch goes back on.
        server.stop();
        // Clears the earlier toast, so the next wait sees a new one.
        ShadowToast.reset();
        switchOf(R.id.switch_left_money_privacy).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The balance switch was on before the click, so the revert after the failed request
        // leaves it on.
        assertTrue(switchOf(R.id.switch_left_money_privacy).isChecked());
    }

    @Test
    public void clearCacheShowsSizeAndClears() throws Exception {
        File file = new File(context.getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 bytes are written before the screen opens, so the size read at start is 2048 /
            // 1024, shown as 2.00KB.
            out.write(new byte[2048]);
        }
        open("zhangsan", "0");
        assertEquals("2.00KB", text(R.id.clear_cache_text));
        click(R.id.clear_cache_layout);
        // The click clears the cache at once, so no wait is needed. The zero size then uses a
        // different format, 0.0KB.
        assertFalse(file.exists());
        assertEquals("0.0KB", text(R.id.clear_cache_text));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configurationPagesOpenTheirUrls() {
        open("zhangsan", "0");
        assertEquals("https://example.com/agreement/user.html",
                clickAndWaitForStart(R.id.user_agreement_layout).getStringExtra("url"));
        // Later rows use the configuration already loaded.
        assertEquals("https://example.com/about.html", clickAndWaitForStart(R.id.About_Us_layout).getStringExtra("url"));
        assertEquals("https://example.com/agreement/orders.html",
                clickAndWaitForStart(R.id.user_agreement_layout_brush_order).getStringExtra("url"));
        assertEquals("https://example.com/team-wechat.html",
                clickAndWaitForStart(R.id.team_management_wechat_layout).getStringExtra("url"));
        assertEquals("https://example.com/personalized.html?token=Bearer " + token,
                clickAndWaitForStart(R.id.rl_personalized_recommendation).getStringExtra("url"));
        // Only one configuration request covers the first five rows.
        assertEquals(1, TestSupport.requests(server, "/app/v2/configuration"));
        Intent sdk = clickAndWaitForStart(R.id.rl_third_sdk);
        assertEquals(WebViewActivity.class.getName(), sdk.getComponent().getClassName());
        assertEquals("https://example.com/agreement/sdk.html?token=Bearer " + token, sdk.getStringExtra("url"));
        // The third-party SDK row requests the configuration again, so the count rises to 2.
        assertEquals(2, TestSupport.requests(server, "/app/v2/configuration"));
    }

    @Test
    public void portraitPopupTakesWeChatAvatarAndNickname() throws Exception {
        Map<String, String> weChat = new HashMap<>();
        weChat.put("iconurl", "http://127.0.0.1/wx/head.png");
        // The surrounding spaces test that the screen shows the name as given while the stored
        // copy is trimmed.
        weChat.put("name", " 微信张三 ");
        // The third-party profile is injected through UMShareAPI's test map, keyed by
        // SHARE_MEDIA.WEIXIN.
        UMShareAPI.testUserInfo.put(SHARE_MEDIA.WEIXIN, weChat);
        open("zhangsan", "0");
        // Puts the account into the stored login-users list, so the nickname change can be checked
        // in preferences afterwards.
        LoginChecker.saveUser(token, "张三", "13800138000", "1001", "zhangsan");
        click(R.id.set_portrait_layout);
        // The portrait row opens a popup window; btn_one in its content view picks the third-party
        // profile.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_one).performClick();
        // A second getInfo shows the user was reloaded after the server stored the new avatar and
        // nickname.
        waitFor(() -> TestSupport.requests(server, "/app/v1/getInfo") == 2 && text(R.id.nickname_text).equals(" 微信张三 "));
        assertEquals("http://127.0.0.1/wx/head.png", user.get("avatar").getAsString());
        String users = context.getSharedPreferences("user_session", Context.MODE_PRIVATE).getString("login_users", "");
        // The stored JSON escapes the slash, so the check looks for wx\/head.png.
        assertTrue(users, users.contains("\"nickname\":\"微信张三\"") && users.contains("wx\\/head.png"));
    }

    @Test
    public void inviteCodeRowOpensChangeOrCurrentReferrer() {
        open("zhangsan", "0");
        ShadowActivity.IntentForResult change = clickAndWaitForResultStart(R.id.tjr_layout);
        // The first click checks the current invite code with the server before anything opens.
        assertEquals("K9X2Q", last("/app/v3/check_tjr").param("tjr"));
        // Code 103 and the isFromSetting flag tell the verify screen it was opened from settings.
        assertEquals(103, change.requestCode);
        assertEquals(ChangeReferrerVerifyActivityV2.class.getName(), change.intent.getComponent().getClassName());
        assertTrue(((InviteCodeChangeInfo) change.intent.getSerializableExtra("info")).isFromSetting);

        // Setting updateTjr to 0 on the server record makes the same row open ReferrerActivity,
        // with the referrer's code and nickname.
        user.addProperty("updateTjr", 0);
        Intent referrer = clickAndWaitForStart(R.id.tjr_layout);
        assertEquals(ReferrerActivity.class.getName(), referrer.getComponent().getClassName());
        assertEquals("M7P3R", referrer.getStringExtra("inviteCode"));
        assertEquals("李四", referrer.getStringExtra("nickName"));
    }

    @Test
    public void realNameRowOpensStatusPage() {
        open("zhangsan", "0");
        // With the seeded status the row opens its page for a result with request code 1000.
        assertEquals(1000, clickAndWaitForResultStart(R.id.real_name_layout_auth).requestCode);

        // With alipayVerifyStatus 1 the row instead opens the status page and passes the status
        // and the real name.
        user.addProperty("alipayVerifyStatus", 1);
        Intent status = clickAndWaitForStart(R.id.real_name_layout_auth);
        assertEquals(RealNameAuthStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(1, status.getIntExtra("verifyStatus", -1));
        assertEquals("张三", status.getStringExtra("realName"));
    }

    @Test
    public void updateRowIsEnabledByStickyNewVersion() {
        VersionsInfo info = new VersionsInfo();
        info.version = "9.9.9";
        info.url = "https://example.com/app.apk";
        // Posted before open, so the activity receives the sticky event as soon as it registers.
        EventBus.getDefault().postSticky(new NewVersionEvent(info));
        open("zhangsan", "0");
        assertTrue(activity.findViewById(R.id.update_layout).isEnabled());
        // The row text includes the version carried by the event.
        assertEquals("发现新版本 9.9.9", text(R.id.tv_update));
        click(R.id.update_layout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
    }

    private LogoutEvent logoutEvent;

    /**
     * Only receives events while registered, which the logout test does around its click.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        logoutEvent = event;
    }

    @Test
    public void logoutClearsSessionPostsEventAndFinishes() {
        open("zhangsan", "0");
        // Registered after open, and only around the click: the assertion on logoutEvent needs the
        // event delivered during performClick, because the subscriber is gone afterwards.
        EventBus.getDefault().register(this);
        try {
            click(R.id.exit_account_btn);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The session is cleared, the event carries logout true, and the screen finishes.
        assertFalse(UserSession.isLoggedIn());
        assertTrue(logoutEvent.logout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tagOneHidesLogoutAndUaRowFollowsConfig() {
        open("zhangsan", "1");
        // Tag 1 hides logout, account management and the UA row.
        assertEquals(View.GONE, activity.findViewById(R.id.exit_account_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.manager_account_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ua).getVisibility());

        // With tag 0 the UA row follows AppConfig.uaSetEnabled; tearDown resets the flag.
        AppConfig.uaSetEnabled = true;
        open("zhangsan", "0");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exit_account_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ua).getVisibility());
    }

    @Test
    public void rowsNeedingBoundPhoneSendToChangeMobileFirst() {
        // This account has no bound phone, so each listed row sends the user to ChangeMobile with
        // a toast instead of its own page.
        open("lisi", "0");
        for (int id : new int[]{R.id.nickname_layout, R.id.user_name_layout, R.id.alipay_layout,
                R.id.retrieve_password, R.id.real_name_layout_auth, R.id.manager_account_btn}) {
            Intent intent = clickAndWaitForStart(id);
            assertEquals(ChangeMobile.class.getName(), intent.getComponent().getClassName());
            assertEquals("请先绑定手机号码", ShadowToast.getTextOfLatestToast());
        }
        // No verify-status request: the real-name row redirects before asking the server anything.
        assertEquals(0, TestSupport.requests(server, "/app/alipay/verify/status"));

        // With a bound phone, the same Alipay row opens ChangeAlipayActivity.
        open("zhangsan", "0");
        assertEquals(ChangeAlipayActivity.class.getName(),
                clickAndWaitForStart(R.id.alipay_layout).getComponent().getClassName());
    }
}
