package com.app.bfb.goods.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 限时秒杀页。
 */
public class FlashSaleActivity extends PlainActivity {
}
