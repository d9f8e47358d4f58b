package com.app.bfb.goods.entities;

import com.app.bfb.base.entities.WxMiniAppInfo;

/**
 * A transferred Vipshop link, opened in its mini program; mobileAuthUrl is the authorisation
 * page when authorisation is needed.
 */
public class WeiPinHuiLinkInfo {
    public String url;
    public String mobileAuthUrl;
    /**
     * Source id and page path of the mini program the link opens in.
     */
    public WxMiniAppInfo wxMiniAppInfo;
}
