package com.app.bfb.goods.entities;

/**
 * A transferred Kuaishou goods link.
 */
public class KuaiShouLinkInfo {
    /**
     * Keep the name url; it mirrors the response's key.
     */
    public String url;
}
