/*
 * When run as a popup task, shows a VersionUpdateDialog for the given VersionsInfo over the
 * activity of the callback's dispatcher. It passes the dialog's outcome to that dispatcher's
 * finish listener: confirm reports true, and cancel or close report false. Cancelling the task
 * itself does nothing.
 */
package unnamed;

import com.app.bfb.start_up.entities.VersionsInfo;

class UpdateDialogTask implements PopupTask.TaskCallback {
    final VersionsInfo versionsInfo;
    final BindingInfoCallback callback;

    UpdateDialogTask(BindingInfoCallback callback, VersionsInfo versionsInfo) {
        this.callback = callback;
        this.versionsInfo = versionsInfo;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void run() {
        new VersionUpdateDialog(callback.dispatcher.activity, versionsInfo).setUpdateListener(new VersionUpdateDialog.UpdateListener() {
            @Override
            public void onCancel() {
                if (callback.dispatcher.finishListener != null)
                    callback.dispatcher.finishListener.onFinish(false);
            }

            @Override
            public void onConfirm() {
                if (callback.dispatcher.finishListener != null)
                    callback.dispatcher.finishListener.onFinish(true);
            }

            @Override
            public void onClose() {
                if (callback.dispatcher.finishListener != null)
                    callback.dispatcher.finishListener.onFinish(false);
            }
        }).show();
    }
}
