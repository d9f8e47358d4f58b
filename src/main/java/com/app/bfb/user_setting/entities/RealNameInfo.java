package com.app.bfb.user_setting.entities;

/**
 * Alipay real-name state: verifyStatus 0 is not verified; registerUrl starts the verification.
 */
public class RealNameInfo {
    /**
     * An omitted value reads as 0, the same as not verified.
     */
    public int verifyStatus;
    public String realName;
    public String alipayAccount;
    public String verifyTime;
    public String registerUrl;
}
