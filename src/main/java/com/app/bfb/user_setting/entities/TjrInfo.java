package com.app.bfb.user_setting.entities;

/**
 * The inviter (referrer) an invite code belongs to.
 */
public class TjrInfo {
    /**
     * The only member read; other fields in the answer are ignored.
     */
    public String avatar;
}
