// Stand-in for the share SDK's configuration.
package com.umeng.socialize;

/**
 * Share SDK options.
 */
public class UMShareConfig {
    /** With true, fetching user info asks the user to authorise again. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        // The flag is dropped; the SDK keeps it.
        return this;
    }
}
