package com.app.bfb.register_login.entities;

import java.io.Serializable;

/**
 * Answer of a password or WeChat/QQ login: the session token and the account under "original".
 * Serializable so phone binding can carry it in an intent.
 */
public class NewLoginInfo implements Serializable {
    public Original original;

    /**
     * The nested classes must stay Serializable as well, or writing the whole answer into an
     * intent throws NotSerializableException.
     */
    public static class Original implements Serializable {
        public String access_token;
        public User user;
    }

    public static class User implements Serializable {
        public String id;
        public String ddusername;
        public String webname;
        /** Empty or "0" when no phone is bound. */
        public String mobile;
    }
}
