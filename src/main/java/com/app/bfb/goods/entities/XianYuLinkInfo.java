package com.app.bfb.goods.entities;

/**
 * Response data of an ApiService2 endpoint the app's jobs do not call.
 */
public class XianYuLinkInfo {
}
