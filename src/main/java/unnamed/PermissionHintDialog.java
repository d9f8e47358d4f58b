package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.bfb.R;

/**
 * A banner at the top of the screen that says why a permission is being asked for, shown while the
 * system permission prompt is up. Call setText after show().
 */
public class PermissionHintDialog extends BaseDialog {
    private TextView tvTitle;
    private TextView tvContent;

    public PermissionHintDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission_hint, null);
        setContentView(view);
        // Sets the gravity on the window BaseDialog made transparent; BaseDialog.onStart sets the
        // width to full.
        getWindow().setGravity(Gravity.TOP);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
    }

    public void setText(String title, String content) {
        // The views are found in onCreate, which runs on the first show(); called before that,
        // this throws a NullPointerException.
        tvTitle.setText(title);
        tvContent.setText(content);
    }
}
