package com.app.bfb.user_setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 更换（或绑定）手机号页。
 */
public class ChangeMobile extends BaseActivity {
    public static void start(Context context, String mobile, String filterMobile, String areaCode) {
        Intent intent = new Intent(context, ChangeMobile.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("filter_mobile", filterMobile);
        intent.putExtra("area_code", areaCode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("更换手机号");
    }
}
