/*
 * Robolectric tests for the real-name web page, run against a local BackendServer with a logged-in
 * user. setUp registers the test with EventBus to collect RealNameStatusEvent. It then builds the
 * activity from the intent that RealNameAuthWebActivity.start produces, so the extras come the way
 * the app sends them. callback replays the scheme URI on the open page through newIntent and moves
 * the main looper past the delayed confirmation. Tests check the web view, the agreement link, the
 * submit button and callback parsing, using toasts, started intents, request counts and the
 * server's user record.
 */
package com.app.bfb.web_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.bfb.R;

import backend.BackendServer;
import backend.TestSupport;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.RealNameStatusEvent;

@RunWith(RobolectricTestRunner.class)
public class RealNameAuthWebActivityTest {
    private static final String URL = "https://example.com/realname/guide.html";

    private BackendServer server;
    private JsonObject user;
    private ActivityController<RealNameAuthWebActivity> controller;
    private RealNameAuthWebActivity activity;
    /**
     * Filled by onEvent; the success test expects exactly one entry.
     */
    public final List<RealNameStatusEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(RealNameStatusEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        user = TestSupport.login(server, "zhangsan");
        EventBus.getDefault().register(this);
        // A plain activity used only as the caller of start, so its started intent can be
        // captured.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameAuthWebActivity.start(from, URL, "13800138000", "138****8000", "86", 1000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(RealNameAuthWebActivity.class, intent).setup();
        activity = controller.get();
        // Lets the work posted during setup run on the main looper before each test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** The scheme callback as the system delivers it to the open page; its confirmation runs 100 ms later. */
    private void callback(String uri) {
        // Delivered to the running activity, as the system does for a scheme link into an open
        // page.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void pageLoadsAndTitleAndProgressFollowIt() {
        // activity.webView is a container; its first child is the platform WebView being checked.
        android.webkit.WebView inner = (android.webkit.WebView) activity.webView.getChildAt(0);
        ShadowWebView page = shadowOf(inner);
        assertEquals(URL, page.getLastLoadedUrl());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, inner.getSettings().getMixedContentMode());
        ProgressBar bar = activity.findViewById(R.id.progressBar1);
        TextView title = activity.findViewById(R.id.title_text);

        page.getWebChromeClient().onProgressChanged(inner, 40);
        // The bar is shown while progress is under 100 and becomes INVISIBLE, not GONE, at 100.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        page.getWebChromeClient().onProgressChanged(inner, 100);
        assertEquals(View.INVISIBLE, bar.getVisibility());

        page.getWebChromeClient().onReceivedTitle(inner, "支付宝实名认证");
        assertEquals("支付宝实名认证", title.getText().toString());
        // a title that is only the address is not shown
        page.getWebChromeClient().onReceivedTitle(inner, "example.com/realname");
        assertEquals("支付宝实名认证", title.getText().toString());
    }

    @Test
    public void agreementTitleOpensTheConfiguredAgreement() {
        TextView hint = activity.findViewById(R.id.hint2);
        Spanned text = (Spanned) hint.getText();
        // spans[0] must be the span covering the agreement title, as the next assertion checks.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《代理授权委托协议》",
                text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(hint);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The link opens the agreement URL taken from the server's configuration data, not a
        // built-in one.
        assertEquals(server.data.getAsJsonObject("configuration").get("agency_authorization_agreement").getAsString(),
                next.getStringExtra("url"));
    }

    @Test
    public void submitNeedsTheBoxThenOpensTheRegisterUrl() throws Exception {
        activity.findViewById(R.id.tv_ok).performClick();
        assertEquals("请先阅读并同意《代理授权委托协议》", ShadowToast.getTextOfLatestToast());
        // No request is expected, so waitFor cannot be used; the sleep gives a stray request time
        // to arrive.
        Thread.sleep(200);
        assertEquals(0, TestSupport.requests(server, "/app/alipay/verify/status"));

        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        activity.findViewById(R.id.tv_ok).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Once the box is checked, submit opens a VIEW intent whose address carries the logged-in
        // user's id.
        assertTrue(next.getDataString(), next.getDataString().contains("uid=1001"));
    }

    @Test
    public void successCallbackConfirmsTheStatusAndFinishes() {
        callback("aikbao://realnameauth?verifyResult=SUCCESS&msg=%E8%AE%A4%E8%AF%81%E6%88%90%E5%8A%9F");
        // The confirmation request runs asynchronously, so the test waits for finishing before
        // checking the server record.
        TestSupport.waitFor(() -> activity.isFinishing());
        assertEquals(1, user.get("alipayVerifyStatus").getAsInt());
        // One status event, RESULT_OK for the caller, and the success toast.
        assertEquals(1, events.size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callbackParsing() throws Exception {
        // any other result shows its decoded msg; the order of the parameters does not matter
        callback("aikbao://realnameauth?msg=%E8%BA%AB%E4%BB%BD%E4%BF%A1%E6%81%AF%E4%B8%8D%E7%AC%A6&verifyResult=FAIL");
        assertEquals("身份信息不符", ShadowToast.getTextOfLatestToast());
        // an encoded percent or plus sign in msg is shown as sent
        callback("aikbao://realnameauth?verifyResult=FAIL&msg=%E8%AF%B7%E7%A8%8D%E5%90%8E%E9%87%8D%E8%AF%95%2B100%25");
        // An encoded plus decodes to a plus and not to a space, and %25 decodes to a percent sign.
        assertEquals("请稍后重试+100%", ShadowToast.getTextOfLatestToast());
        // another host or no query is not the real-name callback
        callback("aikbao://other?verifyResult=SUCCESS");
        callback("aikbao://realnameauth");
        // The absence of a recall request can only be checked after a pause.
        Thread.sleep(300);
        // None of the four callbacks confirmed anything: FAIL results only show their message, and
        // the last two are ignored.
        assertEquals(0, TestSupport.requests(server, "/app/alipay/verify/recall"));
        assertFalse(activity.isFinishing());
        assertEquals(0, user.get("alipayVerifyStatus").getAsInt());
    }
}
