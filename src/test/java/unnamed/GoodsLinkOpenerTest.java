/*
 * Tests GoodsLinkOpener against the local BackendServer started through TestSupport. The server is
 * stored in OperationDispatcherTest.server so that class's static helpers (login, started, target,
 * toast) work here unchanged. The tests cover opening and sharing goods from each item source, the
 * authorisation pages shown to a user without platform authorisation, fetching configuration and
 * the cached captcha URL, and loading home type settings under each load type together with
 * ApiService's cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.OperationDispatcherTest.started;
import static unnamed.OperationDispatcherTest.target;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.widget.dialog.HintDialogV2;
import com.app.bfb.goods.activity.BrowseHistory;
import com.app.bfb.goods.entities.GoodsInfo;
import com.app.bfb.share.entities.ShareInfo;
import com.app.bfb.start_up.entities.HomeTypeSettingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import backend.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsLinkOpenerTest {
    final GoodsLinkOpener opener = new GoodsLinkOpener();
    BrowseHistory host;

    @Before
    public void setUp() throws Exception {
        // This assigns the shared static field, because login() and the request counts read the
        // server through it.
        OperationDispatcherTest.server = TestSupport.startServer();
        // Clearing captchaUrl makes the first fetchCaptchaUrl go to the network, which the request
        // count in configurationAndCachedCaptchaUrl depends on.
        MainApplication.captchaUrl = null;
    }

    @After
    public void tearDown() {
        OperationDispatcherTest.server.stop();
    }

    /**
     * Logs in before building the host activity, whose loadingDialog and context are then passed
     * to the opener.
     */
    void open(String user) {
        OperationDispatcherTest.login(user);
        host = Robolectric.buildActivity(BrowseHistory.class).setup().get();
    }

    /**
     * Uses fixed field values so the expected URLs can be predicted: source 2, for example, gives
     * commodityID "g2" and the path "/i/g2".
     */
    GoodsInfo goods(int source) {
        GoodsInfo goods = new GoodsInfo();
        goods.itemSource = source;
        goods.commodityID = "g" + source;
        goods.commodityName = "好物";
        goods.originalPrice = 100;
        goods.sceneId = "s1";
        goods.adCode = "ad1";
        return goods;
    }

    /** Opens (share 1) or shares the goods; where it leads: the started page or the shared link. */
    String openGoods(GoodsInfo goods, int share) {
        // The text passed in carries a link; source 4 forwards it, encoded, as the "to" parameter.
        opener.openGoods(goods, host.loadingDialog, host, share, "买 https://a.example.com/1 吧");
        Intent intent = started();
        ShareInfo info = (ShareInfo) intent.getSerializableExtra("shareInfo");
        // A share puts a ShareInfo extra on the intent and its url is returned with "share "; an
        // open is reduced by target() instead.
        return info != null ? "share " + info.url : target(intent);
    }

    @Test
    public void opensAndSharesGoodsOfEachSource() {
        open("zhangsan");
        // The array holds pairs of source and open result. Source 2 has no activity name because
        // its intent carries only a data URI, which target() returns as it is.
        String[] expected = {
                "1", "WebViewActivity https://tb.example.com/i/g1?coupon=&sid=s1&uid=1001&tag=1",
                "2", "https://jd.example.com/i/g2?uid=1001&tag=1&to=https%3A%2F%2Fitem.m.jd.com%2Fproduct%2Fg2.html",
                "3", "WebViewActivity https://p.pdd.example.com/g3-1001-1",
                "4", "WebViewActivity https://link.example.com/c?uid=1001&buyType=1&to=https%3A%2F%2Fa.example.com%2F1",
                "5", "WebViewActivity https://vip.example.com/i/g5?ad=ad1&uid=1001&buyType=1",
                "9", "WebViewActivity https://dy.example.com/i/g9?uid=1001&buyType=1&ct=0",
                "11", "WebViewActivity https://ks.example.com/i/g11?uid=1001&buyType=1",
                "14", "WebViewActivity https://link.example.com/i/g14?uid=1001&buyType=1",
        };
        for (int i = 0; i < expected.length; i += 2) {
            GoodsInfo goods = goods(Integer.parseInt(expected[i]));
            assertEquals(expected[i + 1], openGoods(goods, 1));
            assertEquals("share " + expected[i + 1].replaceAll("^WebViewActivity ", "").replace("tag=1", "tag=2")
                    .replace("buyType=1", "buyType=2").replace("-1001-1", "-1001-2"), openGoods(goods, 2));
        }
        GoodsInfo noScene = goods(1); // bizSceneId is sent, empty, when the goods have no scene id
        noScene.sceneId = null;
        assertEquals("WebViewActivity https://tb.example.com/i/g1?coupon=&sid=&uid=1001&tag=1", openGoods(noScene, 1));
        // The last recorded request belongs to noScene. The raw params map is read because
        // Request.param() would turn the empty value into null.
        assertEquals("", OperationDispatcherTest.server.requests.get(OperationDispatcherTest.server.requests.size() - 1).params.get("bizSceneId"));
        // Source 99 is unknown, so no page starts and the upgrade toast appears.
        opener.openGoods(goods(99), host.loadingDialog, host, 1, null);
        assertEquals("版本过低，请升级到最新版本", OperationDispatcherTest.toast());

        // 80001: the coupon is gone; "继续购买" opens the item page, even from a share.
        GoodsInfo jd = goods(2);
        jd.couponPrice = 5;
        jd.couponUrl = "https://coupon.jd.example.com/gone001";
        opener.openGoods(jd, host.loadingDialog, host, 2, null);
        // The dialog only appears after the server has answered, so the test waits for it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialogV2);
        assertEquals("优惠券已抢光", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // expected[3] is the open result for source 2, so confirming leads to the plain item page
        // even though a share was asked for.
        assertEquals(expected[3], target(started()));
    }

    @Test
    public void unauthorisedPlatformsOpenTheirAuthorisation() {
        // This user is uid 1002 in every expected URL. Sources 3 and 5 send that user to the
        // platform's authorisation page instead of the item.
        open("lisi");
        assertEquals("WebViewActivity https://pdd.example.com/auth?uid=1002", openGoods(goods(3), 1));
        assertEquals("WebViewActivity https://vip.example.com/auth?uid=1002", openGoods(goods(5), 1));
        opener.openGoods(goods(1), host.loadingDialog, host, 1, null);
        Intent auth = started();
        assertEquals("TbAuthActivity https://tb.example.com/auth?uid=1002", target(auth));
        // Returns RESULT_OK from the authorisation activity to the host, which must show the
        // success toast.
        shadowOf(host).receiveResult(auth, Activity.RESULT_OK, null);
        assertEquals("授权成功", OperationDispatcherTest.toast());
    }

    @Test
    public void configurationAndCachedCaptchaUrl() {
        List<String> got = new ArrayList<>();
        // fetchConfiguration always asks the server. The first fetchCaptchaUrl also asks, and its
        // answer fills the cache.
        opener.fetchConfiguration("captcha_url", r -> got.add(r.status + " " + r.data.captcha_url));
        opener.fetchCaptchaUrl(r -> got.add(r.status + " " + r.data.captcha_url));
        // Both answers must arrive before the third call, or the cache would still be empty and a
        // third request would be made.
        TestSupport.waitFor(() -> got.size() == 2);
        // This one is served from the cache, so the count of configuration requests stays at 2.
        opener.fetchCaptchaUrl(r -> got.add("cached " + r.data.captcha_url));
        assertEquals("[SUCCESS https://example.com/captcha.html, SUCCESS https://example.com/captcha.html, "
                + "cached https://example.com/captcha.html]", got.toString());
        assertEquals(2, TestSupport.requests(OperationDispatcherTest.server, "/app/v2/configuration"));
    }

    /** The list sizes delivered by one load, and the requests made so far. */
    String load(int loadType, int cacheType, int answers) {
        List<Integer> sizes = new ArrayList<>();
        opener.fetchHomeTypeSettings(new TreeMap<>(), new HomeTypeRequest(loadType, cacheType), r -> sizes.add(r.data.size()));
        TestSupport.waitFor(() -> sizes.size() == answers);
        int cached = ApiService.getInstance().getCachedHomeTypeSetting().map(i -> i.data.size()).blockingFirst(0);
        return sizes + " cache " + cached + " requests " + TestSupport.requests(OperationDispatcherTest.server, "/app/v1/Typesetting");
    }

    @Test
    public void homeTypeSettingsByLoadType() {
        List<HomeTypeSettingInfo> one = Collections.singletonList(new HomeTypeSettingInfo());
        // The server's list has 4 entries. Load type 0 asks the server and leaves the cache empty.
        assertEquals("[4] cache 0 requests 1", load(0, 0, 1));
        // Load type 4 with an empty cache asks the server and fills the cache with its 4 entries.
        assertEquals("[4] cache 4 requests 2", load(4, 0, 1));
        ApiService.getInstance().saveHomeTypeSetting(one);
        // With one entry saved, load type 4 answers from the cache and makes no request, as does
        // load type 1 on the next line.
        assertEquals("[1] cache 1 requests 2", load(4, 0, 1));
        assertEquals("[1] cache 1 requests 2", load(1, 0, 1));
        // Load type 3 delivers twice, first the cached 1 and then the server's 4, and the cache
        // then holds 4.
        assertEquals("[1, 4] cache 4 requests 3", load(3, 0, 2));
        ApiService.getInstance().saveHomeTypeSetting(null);
        // With cache type 1, load type 0 still makes a request, the fourth one.
        assertEquals("[4] cache 4 requests 4", load(0, 1, 1));
    }
}
