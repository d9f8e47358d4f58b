package com.app.bfb.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.bfb.R;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Base of the app's screens: the loading indicators and the title bar.
 */
public class BaseActivity extends AppCompatActivity {
    /** Shown while a request of this screen runs. */
    public KProgressHUD loadingDialog;
    /** Shown while a request of this screen runs (the name some screens use). */
    public KProgressHUD progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = KProgressHUD.create(this).setCancellable(false);
        progressDialog = KProgressHUD.create(this).setCancellable(false);
    }

    /**
     * Sets up the layout's title bar: the title goes in title_text; with showBack the back_btn
     * closes the screen (otherwise the screen binds it itself); showRight shows title_right and
     * showLine the line under the bar.
     */
    protected void initTitleBar(boolean showBack, String title, boolean showRight, boolean showLine) {
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(title);
        if (showBack) {
            findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        }
        View right = findViewById(R.id.title_right);
        if (right != null) {
            right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        }
        View line = findViewById(R.id.title_line);
        if (line != null) {
            line.setVisibility(showLine ? View.VISIBLE : View.GONE);
        }
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
