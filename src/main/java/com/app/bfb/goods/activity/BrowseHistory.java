package com.app.bfb.goods.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 浏览足迹页。
 */
public class BrowseHistory extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("浏览足迹");
    }
}
