package com.app.bfb.marketing.entities;

/**
 * An operation slot (banner, pop-up, hot word...). choose tells OperationDispatcher what a tap
 * does; the other fields are the arguments the chosen action reads.
 */
public class OperationBaseBean {
    public int choose;
    public String url;
    public String scene_id;
    /** 1 opens the platform's app, 2 its mini program. */
    public int openType;
    public String logo;
    public String text;
    public String cid;
    public String cid_title;
    /** Taobao command text copied before Taobao is opened. */
    public String kl;
    /**
     * msg_list_type_id, msg_list_title and deletable have the same names as MessageList's intent
     * extra keys.
     */
    public String msg_list_type_id;
    public String msg_list_title;
    public boolean deletable;
}
