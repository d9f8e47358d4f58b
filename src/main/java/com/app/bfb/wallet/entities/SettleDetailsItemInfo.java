package com.app.bfb.wallet.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class SettleDetailsItemInfo {
}
