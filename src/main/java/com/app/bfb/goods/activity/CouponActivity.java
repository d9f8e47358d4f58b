/*
 * Starts the coupon screen with a type and a new-task flag carried as extras.
 */
package com.app.bfb.goods.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 优惠券页。
 */
public class CouponActivity extends PlainActivity {
    /**
     * isNewTask is only an extra and sets no intent flag, so a non-Activity context still needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, int type, boolean isNewTask) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isNewTask", isNewTask);
        context.startActivity(intent);
    }
}
