package com.app.bfb.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;
import com.app.bfb.share.entities.ShareInfo;

/**
 * 商品分享页。
 */
public class ShareGoodsActivity extends BaseActivity {
    public static void start(Context context, ShareInfo shareInfo) {
        Intent intent = new Intent(context, ShareGoodsActivity.class);
        intent.putExtra("shareInfo", shareInfo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("分享商品");
    }
}
