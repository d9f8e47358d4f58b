package com.app.bfb.base.entities;

import java.io.Serializable;

/**
 * The WeChat mini program a link opens in: its source id and the page path inside it.
 */
public class WxMiniAppInfo implements Serializable {
    /**
     * Serializable, so the object can travel in an Intent extra or a Bundle.
     */
    public String appSourceId;
    public String pagePath;
}
