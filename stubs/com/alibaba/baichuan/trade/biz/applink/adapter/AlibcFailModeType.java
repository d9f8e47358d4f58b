// Stand-in for the shopping-app SDK's fallback mode when the app cannot open a page.
package com.alibaba.baichuan.trade.biz.applink.adapter;

/**
 * NONE: no fallback page of the SDK.
 */
public enum AlibcFailModeType {
    AlibcNativeFailModeNONE
}
