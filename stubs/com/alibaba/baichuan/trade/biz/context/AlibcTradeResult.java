// Stand-in for the shopping-app SDK's trade result (the callers read nothing from it).
package com.alibaba.baichuan.trade.biz.context;

/**
 * Result of a completed trade.
 */
public class AlibcTradeResult {
}
