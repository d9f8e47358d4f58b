/*
 * Opens the web page activity with the address to load under the "url" extra, without waiting for
 * a result.
 */
package com.app.bfb.web_view;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 车主邦（czb365.com）网页。
 */
public class CZBWebViewActivity extends PlainActivity {
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CZBWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
