/*
 * Builds the WebView in code rather than from a layout, turns on JavaScript and DOM storage, and
 * loads the host activity's "url" extra as soon as the view is created. The page title goes to the
 * title bar only when the host is a WebViewActivity.
 */
package com.app.bfb.web_view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The web page of WebViewActivity: loads the activity's "url" extra, keeps links inside the page
 * and shows the page title in the activity's title bar.
 */
public class WebViewFragment extends Fragment {
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // getActivity returns null once the fragment is detached, and instanceof is false
                // for null, so a title that arrives late is ignored.
                if (getActivity() instanceof WebViewActivity) {
                    ((WebViewActivity) getActivity()).titleText.setText(title);
                }
            }
        });
        webView.loadUrl(requireActivity().getIntent().getStringExtra("url"));
        return webView;
    }

    @Override
    public void onDestroyView() {
        // destroy releases the page's resources. The field is nulled so that the destroyed WebView
        // is not used again before onCreateView builds a new one.
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }
}
