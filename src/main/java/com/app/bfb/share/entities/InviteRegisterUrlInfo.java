package com.app.bfb.share.entities;

/**
 * Response data of an ApiService2 endpoint the app's jobs do not call.
 */
public class InviteRegisterUrlInfo {
}
