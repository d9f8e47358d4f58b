package unnamed;

import android.app.Dialog;

/**
 * Reports a dialog's two buttons; the dialog is passed so the listener can dismiss it.
 */
public interface DialogListener {
    /**
     * For the confirm button; closing is left to the listener.
     */
    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}
