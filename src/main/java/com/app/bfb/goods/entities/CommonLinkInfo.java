package com.app.bfb.goods.entities;

import com.app.bfb.base.entities.WxMiniAppInfo;

/**
 * A transferred link of a general goods source or of converted content, with the mini program
 * it may open in.
 */
public class CommonLinkInfo {
    public String url;
    /**
     * Mini program source id and page path, as in WxMiniAppInfo.
     */
    public WxMiniAppInfo wxMiniAppInfo;
}
