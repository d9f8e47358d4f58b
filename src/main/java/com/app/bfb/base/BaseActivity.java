package com.app.bfb.base;

import android.content.Intent;
import android.os.Bundle;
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
    /** The same dialog, under the name some screens use. */
    public KProgressHUD progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancellable, so back presses don't hide it; the screen has to dismiss it itself.
        loadingDialog = KProgressHUD.create(this).setCancellable(false);
        // Both fields hold the same HUD, so showing or dismissing it under either name affects the
        // one dialog.
        progressDialog = loadingDialog;
    }

    /**
     * Sets up the layout's title bar: the title goes in title_text; with showBack the back_btn
     * closes the screen (otherwise the screen binds it itself). The layouts have no right button
     * or line under the bar, so showRight and showLine change nothing.
     */
    protected void initTitleBar(boolean showBack, String title, boolean showRight, boolean showLine) {
        // The current layout must contain title_text, or this throws.
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(title);
        if (showBack) {
            findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        }
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
