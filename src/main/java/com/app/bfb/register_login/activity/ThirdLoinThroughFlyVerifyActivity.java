/*
 * Starts the QQ login page from any Context with an intent that carries no extras, so the page
 * gets no input from its caller.
 */
package com.app.bfb.register_login.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 经一键登录授权页进入的 QQ 登录页。
 */
public class ThirdLoinThroughFlyVerifyActivity extends PlainActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ThirdLoinThroughFlyVerifyActivity.class));
    }
}
