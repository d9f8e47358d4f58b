/*
 * Builds a non-cancelable consent dialog whose prompt links the user agreement and the privacy
 * policy, and reports the choice through an AgreementListener. onCreate inflates the layout, binds
 * the views, then styles the two bracketed titles as blue clickable ranges. A tap on a title calls
 * onAgreementClicked with 0 for the agreement or 1 for the privacy policy. The cancel and agree
 * buttons go to onCancel and onConfirm. Closing the dialog is left to the listener.
 */
package com.app.bfb.register_login.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bfb.R;

import unnamed.BaseDialog;
import unnamed.DialogListener;

public class CheckAgreePrivacyDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.verticalDivision)
    View verticalDivision;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Kept from the constructor but never read here; the layout is inflated from getContext().
     */
    private Context context;

    /**
     * May be null; every callback below checks for null first, so a null listener makes all taps
     * no-ops.
     */
    private AgreementListener listener;

    /**
     * The titles searched for with indexOf below must appear in this text exactly; if one is
     * missing, indexOf returns -1 and setSpan is given a negative start.
     */
    private final static String privacyPrompt="为保障您的个人信息安全，使用登录功能需要您阅读并同意《悦享汇用户协议》和《隐私政策》";
    public CheckAgreePrivacyDialog(Context context, AgreementListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_agree_privacy, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Back presses and outside taps do not close the dialog, so the user has to choose one of
        // the two buttons.
        setCancelable(false);


        tvTitle.setText("请阅读并同意以下协议");
        SpannableStringBuilder promptText=new SpannableStringBuilder(privacyPrompt);
        ClickableSpan clickAgreement=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onAgreementClicked(0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // 9 and 6 are the lengths of the two bracketed document titles
        promptText.setSpan(clickAgreement,privacyPrompt.indexOf("《悦享汇用户协议》"),privacyPrompt.indexOf("《悦享汇用户协议》")+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickPrivacy=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onAgreementClicked(1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        promptText.setSpan(clickPrivacy,privacyPrompt.indexOf("《隐私政策》"),privacyPrompt.indexOf("《隐私政策》")+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the same ranges as the clickable spans, giving each title a fixed ARGB blue on
        // top of the link color.
        promptText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF108EE9")),privacyPrompt.indexOf("《悦享汇用户协议》"),privacyPrompt.indexOf("《悦享汇用户协议》")+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        promptText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF108EE9")),privacyPrompt.indexOf("《隐私政策》"),privacyPrompt.indexOf("《隐私政策》")+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(promptText);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan ranges; this
        // call replaces the scrolling method set just above.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tv_cancel.setVisibility(View.VISIBLE);
        tv_cancel.setText("取消");
        verticalDivision.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText("同意");
    }

    /**
     * Passes the dialog itself so the listener can dismiss it; this method never closes it.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm(this);
                }
                break;
        }
    }

    /**
     * Adds a per-document callback to the shared cancel/confirm contract; type is 0 for the user
     * agreement and 1 for the privacy policy.
     */
    public interface AgreementListener extends DialogListener {
        void onAgreementClicked(int type);
    }
}
