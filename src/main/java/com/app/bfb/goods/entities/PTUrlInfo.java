package com.app.bfb.goods.entities;

/**
 * Pinduoduo links: the app scheme, the mobile page and the short link. When authorisation is
 * needed, schema_url and mobile_url lead to the authorisation page.
 */
public class PTUrlInfo {
    /**
     * short_url is not among the links that lead to authorisation.
     */
    public String schema_url;
    public String mobile_url;
    public String short_url;
}
