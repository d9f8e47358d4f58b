// Stand-in for the share SDK's platform list.
package com.umeng.socialize.bean;

/**
 * Platforms the app signs in with.
 */
public enum SHARE_MEDIA {
    /**
     * Only two here; the SDK lists many more platforms.
     */
    WEIXIN,
    QQ
}
