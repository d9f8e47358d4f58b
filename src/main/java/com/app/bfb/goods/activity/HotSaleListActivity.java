package com.app.bfb.goods.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 热销榜单页。
 */
public class HotSaleListActivity extends PlainActivity {
}
