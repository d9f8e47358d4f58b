/*
 * Opens the change-phone page with "mobile", "filter_mobile" and "area_code" extras and no result.
 * Its start takes mobile first, unlike BindingActivity.start, which takes filterMobile first.
 */
package com.app.bfb.user_setting.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 更换（或绑定）手机号页。
 */
public class ChangeMobile extends PlainActivity {
    public static void start(Context context, String mobile, String filterMobile, String areaCode) {
        Intent intent = new Intent(context, ChangeMobile.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("filter_mobile", filterMobile);
        intent.putExtra("area_code", areaCode);
        context.startActivity(intent);
    }
}
