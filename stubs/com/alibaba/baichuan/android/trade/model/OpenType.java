// Stand-in for the shopping-app SDK's open type.
package com.alibaba.baichuan.android.trade.model;

/**
 * Where a shopping page opens: Native is the shopping app.
 */
public enum OpenType {
    Native
}
