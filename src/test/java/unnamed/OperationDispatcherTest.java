/*
 * Drives OperationDispatcher, which turns an OperationBaseBean's choose code, url, scene id and
 * openType into a page start, an external URI, a clipboard write or a toast, and reports success
 * or failure to its finish listener. Each test starts the BackendServer afresh through
 * TestSupport. go() dispatches one bean, waits for the report and reduces the started intent with
 * target() to "ShortClassName extra" or a bare data URI. The tests compare those strings with
 * tables of expected results. The static helpers here are also used by GoodsLinkOpenerTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.app.bfb.R;
import com.app.bfb.base.MainApplication;
import com.app.bfb.goods.activity.BrowseHistory;
import com.app.bfb.marketing.entities.OperationBaseBean;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OperationDispatcherTest {
    /**
     * The field is static so that the static helpers, and GoodsLinkOpenerTest, use the running
     * server.
     */
    static BackendServer server;
    BrowseHistory host;
    OperationDispatcher dispatcher;
    /**
     * Every finish report is appended in order, so tests can count the true reports or check one
     * by its index.
     */
    final List<Boolean> finished = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Tests start with the login step succeeding; needAuthOpensThePlatformsAuthorisation sets
        // it to false to make that step fail.
        AlibcLogin.loginSuccess = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The dispatcher registers its result launchers, so it is built before the screen starts.
    void open(String user) {
        // The user is logged in first, so the session already exists when the screen starts.
        login(user);
        ActivityController<BrowseHistory> controller = Robolectric.buildActivity(BrowseHistory.class).create();
        // The dispatcher is built between create() and start(), as the comment above requires.
        dispatcher = new OperationDispatcher(controller.get());
        host = controller.start().resume().visible().get();
        dispatcher.setOnFinishListener(finished::add);
    }

    static void login(String user) {
        // A null user leaves the app logged out, which loggedOutGatedCodesLogInThenRetry and
        // versionCheck depend on.
        if (user != null) {
            TestSupport.login(server, user);
        }
    }

    /**
     * Registers the packages with the package manager so the installed-app checks succeed. Codes
     * 12 and 13, for example, then open a data URI directly instead of WebViewActivity.
     */
    static void install(String... packages) {
        for (String p : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(MainApplication.context.getPackageManager()).installPackage(info);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started() {
        // peek leaves the intent in place, so the get that follows returns that same intent and
        // consumes it.
        TestSupport.waitFor(() -> shadowOf(MainApplication.instance).peekNextStartedActivity() != null);
        return shadowOf(MainApplication.instance).getNextStartedActivity();
    }

    static String target(Intent intent) {
        // Uses the "url" extra when present and otherwise "filter_mobile", which is why the
        // quickLogin rows expect a masked mobile number.
        String extra = intent.getStringExtra(intent.hasExtra("url") ? "url" : "filter_mobile");
        return intent.getComponent() != null
                ? intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + extra
                : intent.getDataString();
    }

    /**
     * kl is what code 9 copies to the clipboard, and text "hao" reappears as text=hao in the code
     * 6 URL.
     */
    static OperationBaseBean bean(int choose, String url, String sceneId, int openType) {
        OperationBaseBean bean = new OperationBaseBean();
        bean.choose = choose;
        bean.url = url;
        bean.scene_id = sceneId;
        bean.openType = openType;
        bean.kl = "￥kl￥";
        bean.text = "hao";
        bean.logo = "https://example.com/logo.png";
        return bean;
    }

    String go(int choose, String url, String sceneId, int openType) {
        int before = finished.size();
        dispatcher.dispatchOperation(bean(choose, url, sceneId, openType));
        // Code 10 sends no finish report, so waiting for one here would never end.
        if (choose == 10) return null;
        TestSupport.waitFor(() -> finished.size() > before);
        Intent intent = shadowOf(MainApplication.instance).getNextStartedActivity();
        // A report can come without any page started, and the test then gets null.
        return intent == null ? null : target(intent);
    }

    @Test
    public void directCodesAndFunctionsOpenTheirPages() {
        open("zhangsan");
        // code, url, where it leads ("-": null)
        String cases = """
                1 example.com/a WebViewActivity https://example.com/a
                3 - PromotionShopActivity null
                28 https://example.com/s WebViewActivity https://example.com/s?sceneId=s1
                44 https://example.com/p WebViewActivity https://example.com/p
                90002 - PromotionShopActivity null
                15 - MessageList null
                5 app://hotSaleList HotSaleListActivity null
                5 app://99 NineActivity null
                5 app://coupon?laiyuan=2 CouponActivity null
                5 app://flashSale FlashSaleActivity null
                5 app://browseHistory BrowseHistory null
                5 app://newUserGuide NewGuideActivityV2 null
                5 app://findMyOrder SearchOrderActivity null
                5 app://authorizationManagement AccreditManagement null
                5 app://commandTransform?url=example.com/c CommandTransformActivity https://example.com/c
                5 https://example.com/u WebViewActivity https://example.com/u
                5 app://quickLogin?mobile=13900000000&filter_mobile=139****0000&area_code=86 BindingActivity 139****0000
                5 app://quickLogin BindingActivity 138****8000
                12 https://pdd.example.com/g WebViewActivity https://pdd.example.com/g
                13 https://tb.example.com/t WebViewActivity https://tb.example.com/t
                14 - -
                9 - -
                """;
        for (String line : cases.trim().split("\n")) {
            // The limit of 3 keeps the expected text in one piece even though it contains a space.
            String[] c = line.trim().split(" ", 3);
            String url = c[1].equals("-") ? null : c[1];
            // The url doubles as the assertion message, so a failure names its row.
            assertEquals(url, c[2].equals("-") ? null : c[2], go(Integer.parseInt(c[0]), url, "s1", 0));
        }
        // The latest toast comes from the table's last rows, which start no page.
        assertEquals("请安装淘宝，如已经安装请进入设置-应用管理-爱客宝，打开读取已安装应用列表。", toast());
        // These dispatches are checked by the page they start, waited for through started(), not
        // through a finish report.
        dispatcher.dispatchOperation(bean(5, "app://customerService", null, 0));
        assertEquals("WebViewActivity https://example.com/service.html", target(started()));
        dispatcher.dispatchOperation(bean(4, "https://a.example.com/1", null, 0));
        assertEquals("WebViewActivity https://link.example.com/c?uid=1001&buyType=1&to=https%3A%2F%2Fa.example.com%2F1",
                target(started()));
        dispatcher.dispatchOperation(bean(90001, null, null, 0));
        assertEquals("SeekActivity null", target(started()));

        // Once these two packages are installed, codes 12 and 13 open their URIs directly, and
        // code 9 writes kl to the clipboard.
        install("com.taobao.taobao", "com.xunmeng.pinduoduo");
        assertEquals("https://pdd.example.com/g", go(12, "https://pdd.example.com/g", null, 0));
        assertEquals("https://tb.example.com/t", go(13, "https://tb.example.com/t", null, 0));
        go(9, null, null, 0);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥kl￥", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(26, finished.stream().filter(b -> b).count());

        // Unknown codes and function names toast and report false; 10 does nothing.
        go(10, null, null, 0);
        go(999, null, null, 0);
        go(5, "app://nosuch", null, 0);
        assertEquals("版本过低，请升级到最新版本", toast());
        assertEquals("[false, false]", finished.subList(27, 29).toString());
    }

    @Test
    public void transformCodesOpenTheTransformedLink() {
        open("zhangsan");
        String to = "https://example.com/x";
        // This is the expected query: uid 1001 followed by to, the URL-encoded form of the url
        // sent.
        String enc = "uid=1001&to=https%3A%2F%2Fexample.com%2Fx";
        assertEquals("WebViewActivity https://u.example.com/go?" + enc, go(2, to, null, 0));
        assertEquals("WebViewActivity https://act.example.com/l/s9?uid=1001", go(41, null, "s9", 0));
        assertEquals("WebViewActivity https://act.example.com/s/s9?uid=1001", go(32, null, "s9", 0));
        assertEquals("https://jd.example.com/go?" + enc, go(8, to, null, 0));
        assertEquals("WebViewActivity https://tb.example.com/go?" + enc, go(18, to, null, 0));
        assertEquals("WebViewActivity https://pdd.example.com/go?" + enc, go(7, to, null, 1));
        assertEquals("WebViewActivity https://vip.example.com/go?" + enc, go(30, to, null, 0));
        // Code 26 starts nothing while its app is missing and toasts instead.
        assertEquals(null, go(26, null, "m1", 1));
        assertEquals("请先安装美团", toast());
        // With these four packages installed, codes 6, 11, 26, 27 and 17 open app URIs instead of
        // web pages.
        install("com.taobao.taobao", "com.xunmeng.pinduoduo", "com.sankuai.meituan", "com.tencent.mm");
        assertEquals("https://tb.example.com/s?sid=s6&uid=1001&text=hao", go(6, null, "s6", 0));
        assertEquals("https://pdd.example.com/s?sid=s11&uid=1001", go(11, null, "s11", 1));
        assertEquals("imeituan://www.meituan.com/web?sid=m1&uid=1001", go(26, null, "m1", 1));
        assertEquals("weixin://dl/business/?appid=gh_act&path=pages%2Findex%3Fuid%3D1001", go(27, null, null, 0));
        assertEquals("weixin://dl/business/?appid=gh_pdd&path=pages%2Fs%3Fsid%3Ds17%26uid%3D1001", go(17, null, "s17", 2));
        assertEquals(13, finished.stream().filter(b -> b).count());
        assertEquals(null, go(2, "", null, 0));
        assertEquals("缺少参数：url", toast());
        // Index 13 is the report for the empty-url dispatch, which follows the 13 successful ones.
        assertEquals(false, finished.get(13));
    }

    @Test
    public void needAuthOpensThePlatformsAuthorisation() {
        // User lisi is uid 1002, without the platform authorisations, so codes 7 and 30 open
        // authorisation pages.
        open("lisi");
        String to = "https://example.com/x";
        assertEquals("WebViewActivity https://pdd.example.com/auth?uid=1002", go(7, to, null, 1));
        assertEquals("WebViewActivity https://vip.example.com/auth?uid=1002", go(30, to, null, 0));
        // Code 8 starts nothing for this user.
        assertEquals(null, go(8, to, null, 0));
        install("com.xunmeng.pinduoduo");
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/auth?uid=1002", go(17, null, "s", 1));
        // Platform 1: the shopping-app login, then its authorisation page.
        AlibcLogin.loginSuccess = false;
        assertEquals(null, go(6, null, "s", 0));
        assertEquals("授权失败", toast());
        AlibcLogin.loginSuccess = true;
        dispatcher.dispatchOperation(bean(6, null, "s", 0));
        // Cancels the authorisation page with a DATA extra, whose text becomes the toast.
        shadowOf(host).receiveResult(started(), Activity.RESULT_CANCELED, new Intent().putExtra("DATA", "用户取消授权"));
        assertEquals("用户取消授权", toast());
        // All six dispatches so far report false, including those that opened an authorisation
        // page.
        assertEquals("[false, false, false, false, false, false]", finished.toString());

        // Authorised on the platform's page: on return the operation is retried and opens.
        dispatcher.dispatchOperation(bean(6, null, "s", 0));
        Intent auth = started();
        assertEquals("TbAuthActivity https://tb.example.com/auth?uid=1002", target(auth));
        // Grants user 1002 authorisation for platform 1 on the server before returning RESULT_OK,
        // so the retry that follows succeeds.
        server.data.getAsJsonObject("link_auth").getAsJsonArray("1002").add(1);
        shadowOf(host).receiveResult(auth, Activity.RESULT_OK, null);
        assertEquals("授权成功", toast());
        // On return the operation is dispatched again and now opens its page.
        assertEquals("WebViewActivity https://tb.example.com/s?sid=s&uid=1002&text=hao", target(started()));
    }

    @Test
    public void loggedOutGatedCodesLogInThenRetry() {
        open(null);
        dispatcher.dispatchOperation(bean(2, "https://example.com/x", null, 0));
        Intent login = started();
        assertEquals("StartLoginPage null", target(login));
        // Cancelling the login ends the operation with a false report and no retry.
        shadowOf(host).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals("[false]", finished.toString());

        dispatcher.dispatchOperation(bean(2, "https://example.com/x", null, 0));
        login = started();
        // The server session exists before RESULT_OK comes back, so the retried code 2 opens its
        // transformed link.
        login("zhangsan");
        shadowOf(host).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("WebViewActivity https://u.example.com/go?uid=1001&to=https%3A%2F%2Fexample.com%2Fx", target(started()));
    }

    @Test
    public void versionCheck() {
        open(null);
        dispatcher.dispatchOperation(bean(16, null, null, 0));
        // The update dialog appears only after the version answer arrives, so the test waits for
        // it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("https://example.com/download/app-2.1.0.apk", started().getDataString());

        // Sets the installed version to the server's latest, so the next check answers with the
        // "already latest" toast.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).versionName = "2.1.0";
        go(16, null, null, 0);
        assertEquals("已是最新版本", toast());
        // Replaces the route with a code 500 answer whose msg is shown as the toast.
        server.route("/app/v1/version", r -> BackendServer.info(500, "服务维护中", null));
        go(16, null, null, 0);
        assertEquals("服务维护中", toast());
        // With the server stopped, the request itself fails.
        server.stop();
        go(16, null, null, 0);
        // The first two checks report true; the error answer and the failed request report false.
        assertEquals("[true, true, false, false]", finished.toString());
    }
}
