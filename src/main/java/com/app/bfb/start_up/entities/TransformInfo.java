package com.app.bfb.start_up.entities;

import com.app.bfb.base.entities.WxMiniAppInfo;

/**
 * Answer of the operation link transform: the link (or mini program) to open; when authorisation
 * is needed, the platform (1 Taobao, 3 Pinduoduo, 5 Vipshop) and its authorisation urls.
 */
public class TransformInfo {
    public String url;
    public WxMiniAppInfo wxMiniAppInfo;
    /**
     * This is read together with the two authorisation urls. Being an int, it is 0 when unset.
     */
    public int platform;
    public String mobileAuthUrl;
    public String schemeAuthUrl;
}
