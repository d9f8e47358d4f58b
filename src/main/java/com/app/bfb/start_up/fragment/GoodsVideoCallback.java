/*
 * Handles the configuration reply. The fragment loads its mall classification only when
 * show_goods_video is 1. Other values do nothing, and a non-200 code only shows a toast.
 */
package com.app.bfb.start_up.fragment;

import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.user_setting.entities.ConfigurationInfo;

import unnamed.ApiCallback;
import unnamed.ToastUtil;

class GoodsVideoCallback implements ApiCallback<BasicResult<ConfigurationInfo>> {

    final HomeFragmentV2 fragment;

    GoodsVideoCallback(HomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BasicResult<ConfigurationInfo> result) {
        if (result.meta.code == 200) {
            // Only exactly 1 starts the load; 0 or any other value skips it.
            if (result.results.show_goods_video == 1) {
                fragment.loadMallClassify();
            }
        } else {
            ToastUtil.show(result.meta.msg);
        }
    }

    /**
     * Failures are ignored: nothing is loaded and no message is shown.
     */
    @Override
    public void onFailure(String msg) {
    }
}
