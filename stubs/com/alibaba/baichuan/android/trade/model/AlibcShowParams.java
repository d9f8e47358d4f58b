// Stand-in for the shopping-app SDK's page display options (not needed by a VIEW intent).
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

/**
 * How a shopping page is shown.
 */
public class AlibcShowParams {
    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType nativeOpenFailedMode) {
    }
}
