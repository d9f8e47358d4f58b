/*
 * Opens the quick binding page with the "filter_mobile", "mobile" and "area_code" extras through
 * plain startActivity, so no result comes back to the caller.
 */
package com.app.bfb.user_setting.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 快捷绑定手机号页。
 */
public class BindingActivity extends PlainActivity {
    public static void start(Context context, String filterMobile, String mobile, String areaCode) {
        Intent intent = new Intent(context, BindingActivity.class);
        intent.putExtra("filter_mobile", filterMobile);
        intent.putExtra("mobile", mobile);
        intent.putExtra("area_code", areaCode);
        context.startActivity(intent);
    }
}
