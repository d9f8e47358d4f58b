package com.app.bfb.register_login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 注册页；注册成功时以 RESULT_OK 返回。
 */
public class RegisterActivityV2 extends BaseActivity {
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegisterActivityV2.class), requestCode);
    }

    public static void start(Activity activity, String mobile, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivityV2.class);
        intent.putExtra("mobile", mobile);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("注册");
    }
}
