package com.app.bfb.goods.entities;

/**
 * A transferred Douyin goods link.
 */
public class DouYinLinkInfo {
    /**
     * The field name mirrors the response key, so keep it as is.
     */
    public String url;
}
