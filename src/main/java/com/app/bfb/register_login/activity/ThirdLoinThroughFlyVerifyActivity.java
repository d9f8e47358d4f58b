package com.app.bfb.register_login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 经一键登录授权页进入的 QQ 登录页。
 */
public class ThirdLoinThroughFlyVerifyActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ThirdLoinThroughFlyVerifyActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("QQ登录");
    }
}
