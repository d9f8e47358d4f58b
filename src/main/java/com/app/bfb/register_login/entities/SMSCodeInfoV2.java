package com.app.bfb.register_login.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class SMSCodeInfoV2 {
}
