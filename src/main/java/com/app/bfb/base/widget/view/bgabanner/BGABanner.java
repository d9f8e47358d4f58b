package com.app.bfb.base.widget.view.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The home header's banner area. The home fragment binds it as a plain container.
 */
public class BGABanner extends FrameLayout {

    /**
     * Adds no behaviour beyond FrameLayout; children are added and laid out as usual.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
