/*
 * Starts the message list screen for one message type, with the list's title and whether its
 * messages may be deleted.
 */
package com.app.bfb.message.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 消息列表页。
 */
public class MessageList extends PlainActivity {
    /**
     * The extra keys are OperationBaseBean's msg_list_type_id, msg_list_title and deletable field
     * names, so an operation's values pass straight through.
     */
    public static void start(Context context, String typeId, String title, boolean deletable) {
        Intent intent = new Intent(context, MessageList.class);
        intent.putExtra("msg_list_type_id", typeId);
        intent.putExtra("msg_list_title", title);
        intent.putExtra("deletable", deletable);
        context.startActivity(intent);
    }
}
