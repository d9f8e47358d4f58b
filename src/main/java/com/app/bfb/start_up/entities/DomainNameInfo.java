package com.app.bfb.start_up.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class DomainNameInfo {
}
