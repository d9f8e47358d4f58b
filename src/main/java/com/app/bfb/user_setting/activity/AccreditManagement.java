package com.app.bfb.user_setting.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 授权管理页。
 */
public class AccreditManagement extends PlainActivity {
}
