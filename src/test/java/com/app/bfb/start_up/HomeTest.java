/*
 * Tests the launcher activity and its home page, with the backend's answers read from the server's
 * data. Setup starts the server and clears sticky events, which the default EventBus keeps between
 * tests. Teardown stops the server and clears the api.base.url property. The tests cover the
 * unread-message badge and its login fallback, pasting from the clipboard, the queue of home
 * pop-ups and the goods-video switch that decides whether a second one is loaded, the title-bar
 * buttons and the start-up version check.
 */
package com.app.bfb.start_up;

import static backend.TestSupport.login;
import static backend.TestSupport.requests;
import static backend.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.bfb.R;
import com.app.bfb.base.MainApplication;
import com.app.bfb.goods.activity.SeekActivity;
import com.app.bfb.marketing.widget.dialog.HomeCommonDialog;
import com.app.bfb.message.activity.MessageList;
import com.app.bfb.register_login.activity.ScanActivity;
import com.app.bfb.register_login.activity.StartLoginPage;
import com.app.bfb.start_up.activity.MainActivity;
import com.app.bfb.user_setting.activity.SettingActivity;
import com.app.bfb.web_view.WebViewActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonElement;

import java.time.Duration;

import backend.BackendServer;
import backend.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.NewVersionEvent;

/** The app's start: the launcher with the home page, fed by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // ButterKnife's debouncing listener takes the next click only after the main looper ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeCommonDialog popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is a showing HomeCommonDialog, so waitFor(() ->
        // popup() != null) polls until a pop-up is up.
        return dialog instanceof HomeCommonDialog && dialog.isShowing() ? (HomeCommonDialog) dialog : null;
    }

    @Test
    public void badgeShowsUnreadMessagesAndHidesWhenAllAreReadOrTheSummaryFails() {
        login(server, "zhangsan");
        MainActivity activity = launch();
        View badge = activity.findViewById(R.id.v_inform_badge);
        // The badge appears once the message summary, asked for with the logged-in session,
        // reports unread messages.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        setRead(true);
        // Opening the message list makes the page ask for the summary again on the next click, so
        // the badge follows the changed data.
        click(activity.findViewById(R.id.tv_inform));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageList.class.getName(), list.getComponent().getClassName());
        assertEquals("消息中心", list.getStringExtra("msg_list_title"));
        waitFor(() -> badge.getVisibility() == View.GONE);

        setRead(false);
        click(activity.findViewById(R.id.tv_inform));
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // With the server stopped, the failed summary request also hides the badge.
        server.stop();
        click(activity.findViewById(R.id.tv_inform));
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    private void setRead(boolean read) {
        // Edits the server's data, so only later answers see the new read state.
        for (JsonElement message : server.data.getAsJsonArray("messages")) {
            message.getAsJsonObject().addProperty("read", read);
        }
    }

    @Test
    public void withoutSessionNoSummaryIsAskedAndMessagesOpenLogin() {
        MainActivity activity = launch();
        // Without a session, both pop-up requests are sent but no summary is requested.
        waitFor(() -> requests(server, "/app/v1/operations/common_dialog") == 2);
        assertEquals(0, requests(server, "/app/v2/message/summary"));
        assertEquals(View.GONE, activity.findViewById(R.id.v_inform_badge).getVisibility());

        click(activity.findViewById(R.id.tv_inform));
        assertEquals(StartLoginPage.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pasteAreaIsFilledFromClipboardAndCleared() {
        MainActivity activity = launch();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", "夏季纯棉短袖T恤"));
        EditText input = activity.findViewById(R.id.et_transfer_title);
        View clear = activity.findViewById(R.id.iv_transfer_clear);

        // Paste copies the clipboard's first item into the field and shows the clear button.
        activity.findViewById(R.id.tv_transfer_paste).performClick();
        assertEquals("夏季纯棉短袖T恤", input.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Clearing empties the field, hides the result sections, shows paste again and overwrites
        // the clipboard with empty text.
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_share_gain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_buy).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_transfer_paste).getVisibility());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void popupsShowOneAfterAnotherAndASlideTapOpensItsOperation() {
        MainActivity activity = launch();
        waitFor(() -> popup() != null);
        HomeCommonDialog first = popup();

        ViewPager slides = first.findViewById(R.id.vp_slides);
        // A tap on the first slide opens its operation's address in the web view.
        click(slides.getChildAt(0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // the two pop-up requests race, so either pop-up of home.json may come first
        assertTrue(web.getStringExtra("url").matches("https://example.com/activity/(newcomer|goods-video).html"));

        // The goods-video switch is on, so the second pop-up waits in the queue behind the first.
        waitFor(() -> popup() != null);
        HomeCommonDialog second = popup();
        assertNotSame(first, second);
        click(second.findViewById(R.id.iv_close));
        assertNull(popup());
        // Both pop-ups came from just two requests in total.
        assertEquals(2, requests(server, "/app/v1/operations/common_dialog"));
    }

    @Test
    public void goodsVideoSwitchOffLoadsNoSecondPopup() {
        // With show_goods_video set to 0, only one pop-up request is sent, so closing it leaves
        // nothing to show.
        server.data.getAsJsonObject("configuration").addProperty("show_goods_video", 0);
        launch();
        waitFor(() -> popup() != null);
        click(popup().findViewById(R.id.iv_close));
        assertNull(popup());
        assertEquals(1, requests(server, "/app/v1/operations/common_dialog"));
    }

    @Test
    public void titleBarAndMessageClicksOpenWhatTheyName() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.iv_scan));
        assertEquals(ScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        for (int id : new int[]{R.id.seek, R.id.seek_search}) {
            click(activity.findViewById(id));
            Intent seek = shadowOf(activity).getNextStartedActivity();
            assertEquals(SeekActivity.class.getName(), seek.getComponent().getClassName());
            // Both search entries open SeekActivity with type 1.
            assertEquals(1, seek.getIntExtra("type", 0));
        }

        View sysMessage = activity.findViewById(R.id.fl_sys_message);
        // Made visible first, so that hiding it through the close button can be seen.
        sysMessage.setVisibility(View.VISIBLE);
        click(activity.findViewById(R.id.scl_sys_message_close));
        assertEquals(View.GONE, sysMessage.getVisibility());

        AppBarLayout appBar = activity.findViewById(R.id.app_bar_layout);
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        // Collapsing without animation gives a negative offset at once. The top button expands the
        // bar again, and two seconds of looper time let the offset get back to 0.
        appBar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(behavior.getTopAndBottomOffset() < 0);
        click(activity.findViewById(R.id.top_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, behavior.getTopAndBottomOffset());
    }

    @Test
    public void startUpVersionCheckPostsStickyEventOnlyForNewerVersion() {
        // 2.0.3 is older than the server's 2.1.0, so a sticky NewVersionEvent is posted, and the
        // settings page opened later reads it.
        setVersionName("2.0.3");
        launch();
        waitFor(() -> EventBus.getDefault().getStickyEvent(NewVersionEvent.class) != null);
        // The settings page opened later finds it and offers the update.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("发现新版本 2.1.0", ((TextView) settings.findViewById(R.id.tv_update)).getText().toString());
        assertTrue(settings.findViewById(R.id.update_layout).isEnabled());

        EventBus.getDefault().removeAllStickyEvents();
        setVersionName("2.1.0");
        launch();
        // The count reaches 2 because both launches use the same server.
        waitFor(() -> requests(server, "/app/v1/version") == 2);
        // The same version is answered with -30001: nothing is posted once the answer is in.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(EventBus.getDefault().getStickyEvent(NewVersionEvent.class));
    }

    private static void setVersionName(String name) {
        // Edits the package info the app reads its own versionName from.
        shadowOf(MainApplication.context.getPackageManager())
                .getInternalMutablePackageInfo(MainApplication.context.getPackageName()).versionName = name;
    }
}
