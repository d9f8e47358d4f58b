package com.app.bfb.start_up.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.bfb.message.activity.MessageList;
import com.app.bfb.register_login.activity.StartLoginPage;

import unnamed.ApiService;
import unnamed.UserSession;

/**
 * Tap on the home page's message entry: opens the message list (the login page without a
 * session) and reads the message summary again for the badge.
 */
class InformClickListener implements View.OnClickListener {

    final HomeFragmentV2 fragment;

    InformClickListener(HomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored when the fragment has no activity only if getActivity returns one;
        // this needs the fragment to be attached.
        Activity activity = fragment.getActivity();
        // Without a session only the login page opens; neither the message list nor the summary
        // request happens.
        if (!UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, StartLoginPage.class));
            return;
        }
        MessageList.start(activity, "", "消息中心", false);
        // The answer goes to InformBadgeCallback, which holds this listener.
        ApiService.getInstance().getMessageSummary(new InformBadgeCallback(this));
    }
}
