// Stand-in for the shopping-app SDK's login callback.
package com.alibaba.baichuan.trade.biz.login;

/**
 * Outcome of a shopping-app login or logout.
 */
public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String nick);

    void onFailure(int code, String msg);
}
