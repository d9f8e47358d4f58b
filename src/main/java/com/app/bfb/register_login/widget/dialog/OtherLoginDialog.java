/*
 * Offers alternative login methods (WeChat, QQ, mobile, password) and reports the chosen one to a
 * LoginListener as a short type string. onCreate inflates and binds the layout, then makes the
 * WeChat and QQ entries visible. Before reporting a WeChat or QQ choice, it checks that the
 * matching app package is installed and shows a toast instead if not. Cancel closes the dialog
 * directly.
 */
package com.app.bfb.register_login.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bfb.R;

import unnamed.AppUtils;
import unnamed.BaseDialog;
import unnamed.DialogListener;
import unnamed.ToastUtil;

public class OtherLoginDialog extends BaseDialog {
    @BindView(R.id.wxTv)
    TextView wxTV;
    @BindView(R.id.qqTv)
    TextView qqTv;
    @BindView(R.id.pwTv)
    TextView pwTv;

    private LoginListener listener;
    private Context context;
    /**
     * Kept from the constructor; nothing in this class reads it.
     */
    private boolean enabled;

    public OtherLoginDialog(@NonNull Context context, boolean enabled, LoginListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login_other, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        showSocialLogins();
    }

    private void showSocialLogins() {
        wxTV.setVisibility(View.VISIBLE);
        qqTv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.wxTv, R.id.qqTv, R.id.pwTv, R.id.mobileTv, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wxTv:
                // When WeChat is missing, return skips both the listener and the break, so the
                // dialog stays open after the toast.
                if (!AppUtils.isInstalled(context, "com.tencent.mm")) {
                    ToastUtil.show("请安装微信");
                    return;
                }

                if (listener != null) {
                    // The listener gets "wx", "qq", "mobile" or "pwd" and decides whether to
                    // dismiss; this method does not close the dialog for any of these four.
                    listener.onLoginMethodSelected(this, "wx");
                }

                break;

            case R.id.qqTv:
                if (!AppUtils.isInstalled(context, "com.tencent.mobileqq")) {
                    ToastUtil.show("请安装QQ");
                    return;
                }

                if (listener != null) {
                    listener.onLoginMethodSelected(this, "qq");
                }

                break;

            case R.id.mobileTv:
                if (listener != null) {
                    listener.onLoginMethodSelected(this, "mobile");
                }

                break;

            case R.id.pwTv:
                if (listener != null) {
                    listener.onLoginMethodSelected(this, "pwd");
                }

                break;
                
            case R.id.tv_cancel:
                // Closes without calling the listener's onCancel, unlike the other dialogs in this
                // package.
                dismiss();
                break;
        }
    }

    /**
     * type is one of "wx", "qq", "mobile" or "pwd", as sent from onViewClicked.
     */
    public interface LoginListener extends DialogListener {
        void onLoginMethodSelected(Dialog dialog, String type);
    }
}
