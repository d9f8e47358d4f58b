package com.app.bfb.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 消息列表页。
 */
public class MessageList extends BaseActivity {
    public static void start(Context context, String typeId, String title, boolean deletable) {
        Intent intent = new Intent(context, MessageList.class);
        intent.putExtra("msg_list_type_id", typeId);
        intent.putExtra("msg_list_title", title);
        intent.putExtra("deletable", deletable);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
    }
}
