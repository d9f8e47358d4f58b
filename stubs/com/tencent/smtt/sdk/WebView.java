// Stand-in for the X5 web engine's WebView (renderer): a FrameLayout holding an
// android.webkit.WebView that does the work.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * X5 WebView on the system engine: calls are forwarded to the inner android.webkit.WebView, and
 * its client callbacks are routed to the X5 client objects.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private WebSettings settings;

    public WebView(Context context) {
        super(context);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client.toSystemClient(this));
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client.toSystemClient(this));
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(webView.getSettings());
        }
        return settings;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * Returns the system list here; X5 returns its own WebBackForwardList type.
     */
    public android.webkit.WebBackForwardList copyBackForwardList() {
        return webView.copyBackForwardList();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void destroy() {
        webView.destroy();
    }
}
