package com.app.bfb.start_up.fragment;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import unnamed.ApiService;
import unnamed.UserSession;

/**
 * Pull-to-refresh of the home page: reloads the message summary, which shows or hides the badge.
 */
class BadgeRefreshListener implements OnRefreshListener {

    final HomeFragmentV2 fragment;

    BadgeRefreshListener(HomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadBadge();
        // The refresh finishes at once, without waiting for BadgeCallback, so the spinner never
        // waits on the network.
        refreshLayout.finishRefresh();
    }

    /**
     * Messages belong to an account, so without a session the badge is simply hidden.
     */
    void loadBadge() {
        if (UserSession.isLoggedIn()) {
            ApiService.getInstance().getMessageSummary(new BadgeCallback(this));
        } else {
            // Any dot still showing is cleared, for example one left from before logging out.
            fragment.informBadge.hiddenBadge();
        }
    }
}
