/*
 * Robolectric tests for the general web page activity, with no backend. Pages are built from the
 * intent WebViewActivity.start produces, and the WebView is reached through the WebViewFragment in
 * R.id.fl. The tests cover loading and title, the refresh, back and close buttons against a fake
 * page history, recreation, the appNavHidden query parameter, and the activity each start overload
 * picks.
 */
package com.app.bfb.web_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.app.bfb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Opens the page as the app does, through WebViewActivity.start. */
    private static ActivityController<WebViewActivity> build(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(from, url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() takes the page through create, start and resume, so the fragment has already
        // loaded the URL.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    private static WebViewActivity open(String url) {
        return build(url).get();
    }

    /** Clicks a title-bar button and lets ButterKnife's click debounce reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the posted reset of the click debounce, so the next click in
        // the same test is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadsAndTitleBarButtonsWork() {
        String url = "https://example.com/activity/index.html";
        WebViewActivity activity = open(url);
        WebView webView = ((WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl)).webView;
        ShadowWebView page = shadowOf(webView);
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_ll_Id).getVisibility());

        page.getWebChromeClient().onReceivedTitle(webView, "活动页");
        assertEquals("活动页", activity.titleText.getText().toString());

        click(activity, R.id.img_refresh);
        // The refresh button reloads the current page once.
        assertEquals(1, page.getReloadInvocations());

        // back with a page history goes back in it, without one it closes the page
        page.pushEntryToHistory("https://example.com/activity/a.html");
        page.pushEntryToHistory("https://example.com/activity/b.html");
        page.pushEntryToHistory("https://example.com/activity/c.html");
        click(activity, R.id.img_back);
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Without history, back closes the page.
        page.setCanGoBack(false);
        click(activity, R.id.img_back);
        assertTrue(activity.isFinishing());

        // A second page is opened because the first is already finishing.
        WebViewActivity other = open(url);
        click(other, R.id.img_close);
        assertTrue(other.isFinishing());
    }

    @Test
    public void recreatedPageKeepsOneWebView() {
        ActivityController<WebViewActivity> controller = build("https://example.com/activity/index.html");
        controller.recreate();
        // Exactly one fragment after recreation means the restored fragment is reused and no
        // second one is added.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void appNavHiddenTrueHidesTheTitleBar() {
        // Only the value true hides the title bar; false, an empty value, or the parameter after
        // another one keep it shown.
        assertEquals(View.GONE, open("https://example.com/a.html?appNavHidden=true")
                .findViewById(R.id.back_ll_Id).getVisibility());
        assertEquals(View.VISIBLE, open("https://example.com/a.html?appNavHidden=false")
                .findViewById(R.id.back_ll_Id).getVisibility());
        assertEquals(View.VISIBLE, open("https://example.com/a.html?x=1&appNavHidden=")
                .findViewById(R.id.back_ll_Id).getVisibility());
    }

    @Test
    public void startFormsAndCzbLinks() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        WebViewActivity.start(from, "https://example.com/a.html");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/a.html", intent.getStringExtra("url"));

        // Links on this host are sent to CZBWebViewActivity with the same URL.
        WebViewActivity.start(from, "https://open.czb365.com/redirection/todo?platformType=1");
        intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CZBWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://open.czb365.com/redirection/todo?platformType=1", intent.getStringExtra("url"));

        WebViewActivity.start(from, "https://example.com/b.html", "42");
        intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The three-argument form passes its last argument as the id extra.
        assertEquals("42", intent.getStringExtra("id"));

        WebViewActivity.start(RuntimeEnvironment.getApplication(), true, "https://example.com/c.html");
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/c.html", intent.getStringExtra("url"));
        // Started from the application context, the intent carries FLAG_ACTIVITY_NEW_TASK, which
        // Android requires to start an activity from outside an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
