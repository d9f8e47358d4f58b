/*
 * Opens the command-transform page with its address under the "url" extra, the same key the other
 * web pages in this package use.
 */
package com.app.bfb.web_view;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 口令转换页。
 */
public class CommandTransformActivity extends PlainActivity {
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommandTransformActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
