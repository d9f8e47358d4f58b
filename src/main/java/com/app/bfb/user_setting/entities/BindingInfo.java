package com.app.bfb.user_setting.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class BindingInfo {
}
