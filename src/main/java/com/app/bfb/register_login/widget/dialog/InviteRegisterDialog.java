/*
 * Shows a non-cancelable invitation dialog for a given invite code and loads the inviter's avatar.
 * The constructor logs an analytics event, and onCreate shows the code, stores it in the global
 * app data and starts a network lookup. The first result's avatar is loaded into the round image
 * with Glide. Close and register taps are forwarded to a DialogListener, and a register tap also
 * logs a second event.
 */
package com.app.bfb.register_login.widget.dialog;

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
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.base.widget.view.img.CircleImageView;
import com.app.bfb.user_setting.entities.TjrInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.ApiService;
import unnamed.BaseDialog;
import unnamed.DialogListener;

public class InviteRegisterDialog extends BaseDialog {
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;

    private DialogListener listener;
    private String inviteCode;

    public InviteRegisterDialog(@NonNull Context context, String inviteCode, DialogListener listener) {
        super(context);
        this.listener = listener;
        this.inviteCode = inviteCode;
        // Fires when the dialog is constructed, before and regardless of whether it is ever shown.
        Analytics.onEvent("Code_Register_TanChuang", "sum", "count");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invite_register, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(false);

        showInviteCode(inviteCode);

        // Stored globally so later registration steps can read the code after this dialog is gone;
        // it is written on every onCreate, even when the lookup fails.
        MainApplication.appData.inviteCode=inviteCode;
    }

    private void showInviteCode(String inviteCode) {
        mTvInviteCode.setText(inviteCode);
        requestInviterInfo(inviteCode);
    }

    private void requestInviterInfo(String inviteCode) {
        // A TreeMap keeps the request parameters in key order; there is just one key here.
        Map<String, String> params = new TreeMap<>();
        params.put("tjr", inviteCode);
        ApiService.getInstance().getTjrInfo(params, new ApiCallback<BasicResult<List<TjrInfo>>>() {
            @Override
            public void onSuccess(BasicResult<List<TjrInfo>> result) {
                // Needs both a 200 status and at least one entry; only the first entry's avatar is
                // used. In any other case the image keeps its layout default.
                if (result.meta.code == 200 && !result.results.isEmpty()) {
                    Glide.with(mIvHead)
                    .load(result.results.get(0).avatar)
                    .apply(new RequestOptions().placeholder(R.mipmap.img_invite_register_hold)
                            .error(R.mipmap.img_invite_register_hold))
                    .into(mIvHead);
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            case R.id.tv_register:
                if (listener != null) {
                    listener.onConfirm(this);
                }
                // Logged after the listener runs, whether or not a listener is set.
                Analytics.onEvent("Code_Register", "sum", "count");
                break;
        }
    }

}
