/*
 * Popup-queue task that shows a home common dialog built from the given slides, on the fragment
 * reached through the listener. run() creates the dialog and stores it in the fragment's
 * clearDialog field, so onCancel() can dismiss it later. An item click logs an analytics event and
 * passes the slide to the fragment. A dismissal advances the application's popup queue.
 */
package com.app.bfb.start_up.fragment;

import android.app.Dialog;
import android.content.DialogInterface;

import com.app.bfb.base.MainApplication;
import com.app.bfb.marketing.widget.dialog.HomeCommonDialog;
import com.app.bfb.start_up.entities.SlidesInfoV2;

import java.util.List;

import unnamed.Analytics;
import unnamed.PopupTask;

class ClearDialogTask implements PopupTask.TaskCallback {

    final TransferClearListener listener;
    final List slides;

    ClearDialogTask (TransferClearListener listener, List slides) {
        this.listener = listener;
        this.slides = slides;
    }

    @Override
    public void onCancel() {
        // The field stays null until run() creates the dialog, so cancelling before the task runs
        // does nothing.
        if (listener.fragment.clearDialog != null) {
            listener.fragment.clearDialog.dismiss();
        }
    }

    @Override
    public void run() {
        listener.fragment.clearDialog = new HomeCommonDialog(listener.fragment.getContext(), slides, new DialogListener());
        // The listener is attached before show(), so every later dismissal calls showNext(),
        // including one caused by onCancel().
        listener.fragment.clearDialog.setOnDismissListener(new DismissListener());
        listener.fragment.clearDialog.show();
    }

    class DialogListener implements HomeCommonDialog.OnItemClickListener {

        @Override
        public void onItemClick(Dialog dialog, SlidesInfoV2.Slide bean) {
            Analytics.onEvent("TanChuang", "sum", "count");
            listener.fragment.handleSlideClick(bean);
        }
    }

    class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Advances the shared popup queue once this dialog closes, whatever closed it.
            MainApplication.instance.getPopupManager().popupQueue.showNext();
        }
    }
}
