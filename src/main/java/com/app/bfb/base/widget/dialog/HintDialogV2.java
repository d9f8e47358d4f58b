package com.app.bfb.base.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.bfb.R;

import java.util.Map;

import unnamed.BaseDialog;
import unnamed.DialogListener;

/**
 * A hint dialog with a title, an optional content text and one (TYPE_ONE: confirm) or two
 * (TYPE_TWO: cancel + confirm) buttons. Neither button dismisses the dialog itself; the listener
 * decides.
 */
public class HintDialogV2 extends BaseDialog {
    /** Keys of the map given to {@link Builder#setContent(Map)}. */
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";

    private final Builder builder;
    private final OnButtonClickListener listener;

    /**
     * The builder is read only in onCreate, so changes made to it before the dialog is shown still
     * apply.
     */
    public HintDialogV2(Context context, Builder builder, OnButtonClickListener listener) {
        super(context);
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's layout_ attributes are ignored.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_v2, null);
        setContentView(view);
        // Back presses and outside taps don't close it; only the listener can.
        setCancelable(false);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        // A null map hides both the title and the content.
        String title = builder.content == null ? null : builder.content.get(KEY_TITLE);
        String content = builder.content == null ? null : builder.content.get(KEY_CONTENT);
        showText(tvTitle, title);
        showText(tvContent, content);

        // TYPE_ONE hides cancel and its divider and ignores cancelText; any other style, null
        // included, keeps both buttons.
        if (builder.style == Builder.Style.TYPE_ONE) {
            tvCancel.setVisibility(View.GONE);
            view.findViewById(R.id.verticalDivision).setVisibility(View.GONE);
        } else if (builder.cancelText != null) {
            tvCancel.setText(builder.cancelText);
        }
        if (builder.confirmText != null) {
            tvConfirm.setText(builder.confirmText);
        }

        // Without a listener neither button does anything, and the dialog stays open.
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(this);
            }
        });
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
    }

    // A missing or empty text hides its view.
    private static void showText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    /**
     * Texts and style of the dialog. Button texts left unset keep the layout's "取消" / "确定".
     */
    public static class Builder {
        public enum Style {
            TYPE_ONE,
            TYPE_TWO
        }

        private Map<String, String> content;
        private Style style = Style.TYPE_TWO;
        private String cancelText;
        private String confirmText;

        /** Title under KEY_TITLE, content under KEY_CONTENT. */
        public Builder setContent(Map<String, String> content) {
            // Kept by reference; the map is read when the dialog is created.
            this.content = content;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }
    }

    /** The buttons' listener: DialogListener under the name the callers use. */
    public interface OnButtonClickListener extends DialogListener {
    }
}
