package com.app.bfb.register_login.entities;

/**
 * Response data of an ApiService2 endpoint the app's jobs do not call.
 */
public class NewLoginInfoV2 {
}
