package com.app.bfb.goods.entities;

import com.app.bfb.marketing.entities.OperationBaseBean;

/**
 * A hot search entry: an operation whose tap searches for hot_word.
 */
public class HotSearchInfo extends OperationBaseBean {
    /**
     * The word to search for; choose still selects what a tap does.
     */
    public String hot_word;
}
