package com.app.bfb.message.entities;

/**
 * Summary of one message type: whether it has unread messages.
 */
public class MsgSummaryInfo {
    /**
     * The snake_case name mirrors the response key; keep it when renaming.
     */
    public boolean msg_have_noread;
}
