package com.app.bfb.marketing.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class CommunityItemDataInfo2 {
}
