package com.app.bfb.user_setting.entities;

import java.io.Serializable;

/**
 * Whether the referrer may be changed to the checked invite code, and the current referrer.
 * Serializable so the referrer-change page receives it in its intent.
 */
public class InviteCodeChangeInfo implements Serializable {
    /**
     * Members missing from the answer keep their defaults: false and null.
     */
    public boolean ifAllowChange;
    public String currentInviteCode;
    public String currentNickName;
    public String currentAvatar;
    /** Set by the settings page when it opens the change. */
    public boolean isFromSetting;

    /**
     * Returns ifAllowChange unchanged, so reading the field directly gives the same value.
     */
    public boolean isIfAllowChange() {
        return ifAllowChange;
    }
}
