package com.app.bfb.user_setting.entities;

/**
 * Order privacy state: ifOrderHide 1 hides orders.
 */
public class OrderPrivacyInfo {
    /**
     * This is 0 when the answer omits it.
     */
    public int ifOrderHide;
}
