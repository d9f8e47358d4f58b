package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.MainApplication;
import com.app.bfb.start_up.entities.VersionsInfo;

/**
 * Offers a new app version: its name and notes, "update" opens the download url in a browser.
 * Every button closes the dialog and reports which one it was to the UpdateListener, if set.
 */
public class VersionUpdateDialog extends BaseDialog {
    private final VersionsInfo versionsInfo;
    /**
     * The listener is optional. While it is null, the buttons only close the dialog.
     */
    private UpdateListener listener;

    public VersionUpdateDialog(Context context, VersionsInfo versionsInfo) {
        super(context);
        this.versionsInfo = versionsInfo;
    }

    public VersionUpdateDialog setUpdateListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the layout root's own width and height attributes are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version_update, null);
        setContentView(view);
        // Only the buttons close it, so the listener always hears the outcome.
        setCancelable(false);
        // It is always shown through the popup queue, which moves on once it has gone.
        setOnDismissListener(d -> MainApplication.instance.getPopupManager().popupQueue.showNext());

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // find_new_version takes the version name as its format argument.
        tvTitle.setText(getContext().getString(R.string.find_new_version, versionsInfo.version));
        tvContent.setText(versionsInfo.content);

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Dismissing first lets the popup queue move on before the browser opens. The listener
            // is called last.
            dismiss();
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionsInfo.url)));
            if (listener != null) {
                listener.onConfirm();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    /**
     * onConfirm is the update button, onCancel the cancel button and onClose the close icon.
     */
    public interface UpdateListener {
        void onCancel();

        void onConfirm();

        void onClose();
    }
}
