/*
 * Starts the goods share page with the ShareInfo as a Serializable extra under the key
 * "shareInfo", which the page reads back by that key.
 */
package com.app.bfb.share.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;
import com.app.bfb.share.entities.ShareInfo;

/**
 * 商品分享页。
 */
public class ShareGoodsActivity extends PlainActivity {
    public static void start(Context context, ShareInfo shareInfo) {
        Intent intent = new Intent(context, ShareGoodsActivity.class);
        intent.putExtra("shareInfo", shareInfo);
        context.startActivity(intent);
    }
}
