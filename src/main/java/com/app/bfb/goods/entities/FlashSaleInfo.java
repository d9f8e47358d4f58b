package com.app.bfb.goods.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class FlashSaleInfo {
}
