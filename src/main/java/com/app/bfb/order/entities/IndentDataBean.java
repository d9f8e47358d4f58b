package com.app.bfb.order.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class IndentDataBean {
}
