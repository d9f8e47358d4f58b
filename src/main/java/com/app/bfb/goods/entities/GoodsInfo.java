package com.app.bfb.goods.entities;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A goods item. itemSource names the platform it comes from (1 Taobao, 2 JD, 3 Pinduoduo,
 * 4 converted by content, 5 Vipshop, 9 Douyin, 11 Kuaishou, 14 general link).
 */
public class GoodsInfo {
    public int itemSource;
    public String commodityID;
    public String commodityName;
    public double originalPrice;
    public double couponPrice;
    public String couponUrl;
    public String coupon_id;
    public String sceneId;
    /** Commission rate in percent of the price after coupon. */
    public double commissionRate;
    public int commissionType;
    public String search_id;
    public String goods_sign;
    public String zs_duo_id;
    public String adCode;

    /**
     * 券后价：原价减去优惠券金额
     */
    public double getUseCouponPrice() {
        // valueOf takes the double's decimal text, so 10.1 − 0.3 gives exactly 9.8.
        return BigDecimal.valueOf(originalPrice).subtract(BigDecimal.valueOf(couponPrice)).doubleValue();
    }

    /**
     * 佣金：券后价乘以佣金比例，保留两位小数
     */
    public double getCommission() {
        // Example: 9.9 at 12.5% gives 123.75 / 100 = 1.2375, rounded to 1.24.
        return BigDecimal.valueOf(getUseCouponPrice()).multiply(BigDecimal.valueOf(commissionRate))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
