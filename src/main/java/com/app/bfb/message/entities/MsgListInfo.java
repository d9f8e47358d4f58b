package com.app.bfb.message.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class MsgListInfo {
}
