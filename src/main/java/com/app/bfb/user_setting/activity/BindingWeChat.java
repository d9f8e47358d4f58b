/*
 * Opens the WeChat binding page with an empty intent; nothing is passed in and no result comes
 * back.
 */
package com.app.bfb.user_setting.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 绑定微信页。
 */
public class BindingWeChat extends PlainActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindingWeChat.class));
    }
}
