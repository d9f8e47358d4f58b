package com.app.bfb.share.entities;

import com.app.bfb.goods.entities.CommonLinkInfo;
import com.app.bfb.goods.entities.DouYinLinkInfo;
import com.app.bfb.goods.entities.GoodsInfo;
import com.app.bfb.goods.entities.JDTransferUrlInfo;
import com.app.bfb.goods.entities.KuaiShouLinkInfo;
import com.app.bfb.goods.entities.PTUrlInfo;
import com.app.bfb.goods.entities.TaoCommandInfo;
import com.app.bfb.goods.entities.WeiPinHuiLinkInfo;

import java.io.Serializable;

/**
 * What the share page shows for one goods item: the goods and the link (and Taobao command)
 * transferred for sharing. Serializable so it travels in the share page's intent.
 */
public class ShareInfo implements Serializable {
    public int itemSource;
    public String goodsId;
    public String title;
    public double originalPrice;
    public double useCouponPrice;
    public double commission;
    public String url;
    public String command;

    public static ShareInfo create(GoodsInfo goodsInfo) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.itemSource = goodsInfo.itemSource;
        shareInfo.goodsId = goodsInfo.commodityID;
        shareInfo.title = goodsInfo.commodityName;
        shareInfo.originalPrice = goodsInfo.originalPrice;
        shareInfo.useCouponPrice = goodsInfo.getUseCouponPrice();
        shareInfo.commission = goodsInfo.getCommission();
        return shareInfo;
    }

    public void setShareInfo(TaoCommandInfo info) {
        url = info.url;
        command = info.kl;
    }

    public void setShareInfo(JDTransferUrlInfo info) {
        url = info.url;
    }

    /**
     * 拼多多分享短链接
     */
    public void setShareInfo(PTUrlInfo info) {
        url = info.short_url;
    }

    public void setShareInfo(DouYinLinkInfo info) {
        url = info.url;
    }

    public void setShareInfo(WeiPinHuiLinkInfo info) {
        url = info.url;
    }

    public void setShareInfo(KuaiShouLinkInfo info) {
        url = info.url;
    }

    public void setShareInfo(CommonLinkInfo info) {
        url = info.url;
    }
}
