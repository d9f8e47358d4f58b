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
 * What the share page shares for one goods item: the link transferred for sharing. Serializable
 * so it travels in the share page's intent.
 */
public class ShareInfo implements Serializable {
    public String url;

    /** The link is set by setShareInfo from the platform's answer. */
    public static ShareInfo create(GoodsInfo goodsInfo) {
        // goodsInfo is not read. url stays null until one of the setShareInfo overloads is called.
        return new ShareInfo();
    }

    /**
     * Every overload overwrites url, so the last call wins. A null info throws
     * NullPointerException.
     */
    public void setShareInfo(TaoCommandInfo info) {
        url = info.url;
    }

    public void setShareInfo(JDTransferUrlInfo info) {
        url = info.url;
    }

    /**
     * 拼多多分享短链接
     */
    public void setShareInfo(PTUrlInfo info) {
        // Pinduoduo's answer supplies short_url rather than url.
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
