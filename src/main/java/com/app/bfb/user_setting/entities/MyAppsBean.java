package com.app.bfb.user_setting.entities;

/**
 * Response data of an ApiService2 endpoint the app's jobs do not call.
 */
public class MyAppsBean {
}
