package com.app.bfb.register_login.entities;

/**
 * Answer of the access-token login: account name, user id, session token and phone.
 */
public class NewLoginInfoV3 {
    public String account;
    public String uid;
    /**
     * This is the session token. It is called token here, not access_token as in NewLoginInfo.
     */
    public String token;
    public String mobile;
}
