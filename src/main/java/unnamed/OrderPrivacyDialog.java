/*
 * Shows a fixed title and message in the hint dialog layout, cut down to a single button that only
 * dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.bfb.R;

/**
 * Confirms that the order-privacy setting was changed; its one button closes it.
 */
public class OrderPrivacyDialog extends BaseDialog {

    public OrderPrivacyDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseDialog's onCreate requests the no-title feature, which Android allows only before
        // setContentView, so it must run first.
        super.onCreate(savedInstanceState);
        // The one-button form of the hint dialog's layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_v2, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText("订单隐私");
        ((TextView) view.findViewById(R.id.tv_content)).setText("订单隐私设置已更新");
        // Cancel and its divider are both hidden, so only the confirm button is left in the button
        // row.
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.verticalDivision).setVisibility(View.GONE);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText("我知道了");
        tvConfirm.setOnClickListener(v -> dismiss());
    }
}
