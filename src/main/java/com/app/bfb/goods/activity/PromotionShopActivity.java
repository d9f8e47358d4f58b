/*
 * Starts the brand promotion screen with a category id, its title and a new-task flag as extras.
 */
package com.app.bfb.goods.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 品牌专场页。
 */
public class PromotionShopActivity extends PlainActivity {
    /**
     * The title goes under the key cid_title, which is OperationBaseBean's field name; isNewTask
     * adds no intent flag.
     */
    public static void start(Context context, String cid, String cidTitle, boolean isNewTask) {
        Intent intent = new Intent(context, PromotionShopActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("cid_title", cidTitle);
        intent.putExtra("isNewTask", isNewTask);
        context.startActivity(intent);
    }
}
