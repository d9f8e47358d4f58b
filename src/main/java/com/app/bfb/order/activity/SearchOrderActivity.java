/*
 * Starts the order search screen with the order type as its only extra, using the caller's
 * context.
 */
package com.app.bfb.order.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 订单搜索页。
 */
public class SearchOrderActivity extends PlainActivity {
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
