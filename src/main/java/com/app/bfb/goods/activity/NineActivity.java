package com.app.bfb.goods.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 9.9包邮页。
 */
public class NineActivity extends PlainActivity {
}
