/*
 * Click handler that resets the fragment's transfer area. It hides the pasted title, share, buy
 * and clear views, shows the paste button again, empties the title input, and overwrites the
 * clipboard with empty text.
 */
package com.app.bfb.start_up.fragment;

import android.content.ClipData;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

class TransferClearListener implements View.OnClickListener {

    final HomeFragmentV2 fragment;

    TransferClearListener(HomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.transferPasteTitle.setVisibility(View.GONE);
        fragment.transferPasteButton.setVisibility(View.VISIBLE);
        fragment.shareGainLayout.setVisibility(View.GONE);
        fragment.buyContainer.setVisibility(View.GONE);
        fragment.transferClearButton.setVisibility(View.GONE);
        fragment.transferTitleInput.setText("");
        try {
            // The clipboard write can throw. Any exception is reported to Bugly, and the view
            // reset above still stands.
            fragment.clipboardManager.setPrimaryClip(ClipData.newPlainText("copy", ""));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
