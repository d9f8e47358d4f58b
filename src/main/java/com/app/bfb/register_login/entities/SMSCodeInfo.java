package com.app.bfb.register_login.entities;

/**
 * Answer of the mobile login endpoint (one-key login/bind, login/bind by code token): the session
 * token and account, or the phone and code token to continue with.
 */
public class SMSCodeInfo {
    public String token;
    public User user;
    public String mobile;
    public String codetoken;

    /**
     * This class is not Serializable, unlike NewLoginInfo.User, so it cannot go into an intent as
     * it is.
     */
    public static class User {
        public String id;
        public String ddusername;
        public String webname;
        public String mobile;
    }
}
