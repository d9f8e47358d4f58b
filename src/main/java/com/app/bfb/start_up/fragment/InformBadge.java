package com.app.bfb.start_up.fragment;

import android.view.View;

/**
 * The unread-message dot on the home page's message entry.
 */
class InformBadge {

    final View dot;

    InformBadge(View dot) {
        this.dot = dot;
    }

    void showCirclePointBadge() {
        dot.setVisibility(View.VISIBLE);
    }

    void hiddenBadge() {
        // GONE rather than INVISIBLE, so the hidden dot takes no space.
        dot.setVisibility(View.GONE);
    }
}
