package com.app.bfb.register_login.entities;

/**
 * Answer of the security-account name check. result true carries the accessToken to log in
 * with; false may carry resultText to show and remainTime (0: registering is offered).
 */
public class UserValidBean {
    /**
     * Primitive fields are false and 0, never null, when they are not set.
     */
    public boolean result;
    public String accessToken;
    public String resultText;
    public int remainTime;
}
