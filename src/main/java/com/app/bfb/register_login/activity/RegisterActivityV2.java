/*
 * Starts the register screen for a result, with or without a mobile extra.
 */
package com.app.bfb.register_login.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 注册页；注册成功时以 RESULT_OK 返回。
 */
public class RegisterActivityV2 extends PlainActivity {
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegisterActivityV2.class), requestCode);
    }

    public static void start(Activity activity, String mobile, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivityV2.class);
        // Only this overload sets the mobile extra; the other leaves it out, so the screen reads
        // null for it.
        intent.putExtra("mobile", mobile);
        activity.startActivityForResult(intent, requestCode);
    }
}
