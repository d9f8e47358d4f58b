// Stand-in for the X5 web engine's chrome client (renderer): WebView routes the system
// android.webkit.WebChromeClient calls here.
package com.tencent.smtt.sdk;

import android.net.Uri;

/**
 * Progress, title, custom-view and file-chooser events of an X5 WebView.
 */
public class WebChromeClient {
    public void onProgressChanged(WebView webView, int newProgress) {
    }

    public void onReceivedTitle(WebView webView, String title) {
    }

    public void onHideCustomView() {
    }

    /** Returns true when the client shows a chooser and will answer the callback. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    /** The file chooser request of older engines. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }

    /**
     * Options of a file chooser request.
     */
    public static class FileChooserParams {
    }

    /**
     * The system client that forwards to this one for the given X5 view.
     */
    android.webkit.WebChromeClient toSystemClient(WebView x5View) {
        return new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                WebChromeClient.this.onProgressChanged(x5View, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                WebChromeClient.this.onReceivedTitle(x5View, title);
            }

            @Override
            public void onHideCustomView() {
                WebChromeClient.this.onHideCustomView();
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view,
                                             android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             android.webkit.WebChromeClient.FileChooserParams params) {
                // The system params are dropped: the FileChooserParams passed on is empty, while
                // X5's gives accept types and mode.
                return WebChromeClient.this.onShowFileChooser(x5View, filePathCallback::onReceiveValue,
                        new com.tencent.smtt.sdk.WebChromeClient.FileChooserParams());
            }

            @Override
            public void openFileChooser(android.webkit.ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                WebChromeClient.this.openFileChooser(uploadMsg::onReceiveValue, acceptType, capture);
            }
        };
    }
}
