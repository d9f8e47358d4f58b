package com.app.bfb.user_setting.entities;

/**
 * The user's profile. The request's "fields" parameter lists the members wanted; only those are
 * filled. Privacy flags are 1 for hidden.
 */
public class UsersInfoReal {
    /**
     * Members not listed in "fields" keep null or 0. So an unrequested flag reads as not hidden,
     * not verified and not modifiable.
     */
    public String mobile;
    public String filter_mobile;
    public String area_code;
    public String ddusername;
    public String filter_ddusername;
    public String nickName;
    public String avatar;
    public String qq;
    public String alipay;
    public String filter_alipay;
    public String filter_tjrname;
    /** The invite code the settings page checks for a referrer change. */
    public String yaoqingma;
    /** 1 lets the account name be changed. */
    public int ifEnableModifyAccount;
    public int if_order_hide;
    public int if_order_history_hide;
    public int if_balance_hide;
    public int if_withdrawal_hide;
    /** 0 is not verified. */
    public int alipayVerifyStatus;
}
