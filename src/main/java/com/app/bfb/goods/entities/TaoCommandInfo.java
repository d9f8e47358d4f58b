package com.app.bfb.goods.entities;

/**
 * A Taobao link with its command text (kl). tkljump 1 opens the link directly, other values copy
 * the command first.
 */
public class TaoCommandInfo {
    /**
     * Only exactly 1 opens the link directly; 0 and every other value copy kl first.
     */
    public int tkljump;
    public String url;
    public String kl;
}
