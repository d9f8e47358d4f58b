package com.app.bfb.user_setting.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 修改昵称页。
 */
public class ModifyNickNameActivity extends PlainActivity {
}
