package com.app.bfb.base;

import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;

/**
 * A screen that this part of the app only starts: it shows its title (the manifest label).
 */
public class PlainActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the title lookup below; getTitle returns the activity's label.
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
    }
}
