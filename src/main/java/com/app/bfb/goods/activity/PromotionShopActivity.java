package com.app.bfb.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 品牌专场页。
 */
public class PromotionShopActivity extends BaseActivity {
    public static void start(Context context, String cid, String cidTitle, boolean isNewTask) {
        Intent intent = new Intent(context, PromotionShopActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("cid_title", cidTitle);
        intent.putExtra("isNewTask", isNewTask);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("品牌专场");
    }
}
