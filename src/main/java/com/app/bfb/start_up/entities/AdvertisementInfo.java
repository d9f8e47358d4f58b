package com.app.bfb.start_up.entities;

/**
 * Response data of an ApiService2 endpoint the app's jobs do not call.
 */
public class AdvertisementInfo {
}
