/*
 * Handles the message-summary reply for the click listener's fragment. It shows a dot on the
 * inform badge if any summary has unread messages, and hides the badge when none do or when the
 * request fails.
 */
package com.app.bfb.start_up.fragment;

import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.message.entities.MsgSummaryInfo;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ToastUtil;

class InformBadgeCallback implements ApiCallback<BasicResult<List<MsgSummaryInfo>>> {

    final InformClickListener listener;

    InformBadgeCallback(InformClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BasicResult<List<MsgSummaryInfo>> result) {
        if (result.meta.code == 200) {
            // Returns at the first unread summary. An empty list reaches the hide call.
            for (int i = 0; i < result.results.size(); i++) {
                if (result.results.get(i).msg_have_noread) {
                    listener.fragment.informBadge.showCirclePointBadge();
                    return;
                }
            }
            listener.fragment.informBadge.hiddenBadge();
        } else {
            // A non-200 code leaves the badge as it is and only shows the server message.
            ToastUtil.show(result.meta.msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failed request hides the badge.
        listener.fragment.informBadge.hiddenBadge();
    }
}
