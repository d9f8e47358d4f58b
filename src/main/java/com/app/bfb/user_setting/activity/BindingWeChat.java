package com.app.bfb.user_setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 绑定微信页。
 */
public class BindingWeChat extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindingWeChat.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("绑定微信");
    }
}
