package com.app.bfb.user_setting.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 修改支付宝账号页。
 */
public class ChangeAlipayActivity extends PlainActivity {
}
