/*
 * Clips an ImageView to the largest circle centred in its bounds, using an outline provider.
 */
package com.app.bfb.base.widget.view.img;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView clipped to the circle inscribed in its bounds (used for avatars).
 */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The smaller side sets the diameter and the circle is centred on the larger side;
                // for example, 200 x 120 gives a 120 circle at left 40, top 0.
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Without this, the oval would shape only the shadow and not the drawn image.
        setClipToOutline(true);
    }
}
