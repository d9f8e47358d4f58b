package com.app.bfb.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 优惠券页。
 */
public class CouponActivity extends BaseActivity {
    public static void start(Context context, int type, boolean isNewTask) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isNewTask", isNewTask);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("优惠券");
    }
}
