package com.app.bfb.user_setting.entities;

/**
 * Server configuration. The request's "name" parameter lists the entries wanted; only those are
 * filled.
 */
public class ConfigurationInfo {
    /**
     * Entries not named in the request stay at Java defaults: null strings, show_goods_video 0,
     * and show_personal_center null.
     */
    public String url_user_agreement;
    public String url_privacy_policy;
    public String akb_user_agreement;
    public String akb_about_me;
    public String personalized_recommendation_url;
    public String brushing_orders_privacy_url;
    public String third_sdk_privacy_url;
    public String user_info_collect_url;
    public String agency_authorization_agreement;
    public String captcha_url;
    public String inactive_verify_tip;
    public String customer_service_url;
    /** 1 shows the goods videos on the home page. */
    public int show_goods_video;
    /**
     * Check this for null before reading wechat_qq_skip_url.
     */
    public PersonalCenter show_personal_center;

    public static class PersonalCenter {
        public String wechat_qq_skip_url;
    }
}
