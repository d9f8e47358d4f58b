package com.app.bfb.goods.entities;

/**
 * A transferred JD goods link.
 */
public class JDTransferUrlInfo {
    /**
     * Same single-url shape as the Douyin and Kuaishou link responses.
     */
    public String url;
}
