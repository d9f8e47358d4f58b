// Stand-in for the X5 web engine's page client (renderer): WebView routes the system
// android.webkit.WebViewClient calls here.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Page events of an X5 WebView.
 */
public class WebViewClient {
    /** By default an SSL error stops the load. */
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /** By default every request loads normally. */
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        return null;
    }

    public void onPageFinished(WebView webView, String url) {
    }

    /**
     * The system client that forwards to this one for the given X5 view.
     */
    android.webkit.WebViewClient toSystemClient(WebView x5View) {
        return new android.webkit.WebViewClient() {
            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler,
                                           android.net.http.SslError error) {
                // Only cancel is wired; X5's handler also offers proceed.
                WebViewClient.this.onReceivedSslError(x5View, handler::cancel, new SslError() {
                });
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                             android.webkit.WebResourceRequest request) {
                // An empty request; X5's gives the URL and headers.
                return WebViewClient.this.shouldInterceptRequest(x5View, new WebResourceRequest() {
                });
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                WebViewClient.this.onPageFinished(x5View, url);
            }
        };
    }
}
