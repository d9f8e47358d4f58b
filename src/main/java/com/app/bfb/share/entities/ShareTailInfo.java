package com.app.bfb.share.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class ShareTailInfo {
}
