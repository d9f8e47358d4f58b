package com.app.bfb.goods.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 浏览足迹页。
 */
public class BrowseHistory extends PlainActivity {
}
