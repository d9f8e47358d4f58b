/*
 * Popup-queue task that shows a home common dialog of the given slides, on the fragment held by a
 * GoodsVideoCallback. run() stores the dialog in the fragment's goodsVideoDialog field, which
 * onCancel() dismisses. Item clicks log an analytics event and hand the slide to the fragment.
 * Every dismissal moves the application's popup queue to its next task.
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

class GoodsVideoDialogTask implements PopupTask.TaskCallback {

    /**
     * Used only to reach its fragment field.
     */
    final GoodsVideoCallback listener;
    final List slides;

    GoodsVideoDialogTask (GoodsVideoCallback listener, List slides) {
        this.listener = listener;
        this.slides = slides;
    }

    @Override
    public void onCancel() {
        // The field is null until run() has created the dialog, so an early cancel does nothing.
        if (listener.fragment.goodsVideoDialog != null) {
            listener.fragment.goodsVideoDialog.dismiss();
        }
    }

    @Override
    public void run() {
        listener.fragment.goodsVideoDialog = new HomeCommonDialog(listener.fragment.getContext(), slides, new DialogListener());
        // The listener is set before show(), so a dismissal triggered by onCancel() also advances
        // the queue.
        listener.fragment.goodsVideoDialog.setOnDismissListener(new DismissListener());
        listener.fragment.goodsVideoDialog.show();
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
            // This call is what moves the shared popup queue on once this dialog closes.
            MainApplication.instance.getPopupManager().popupQueue.showNext();
        }
    }
}
