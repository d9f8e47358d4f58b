/*
 * Keeps an end icon in step with focus and text, and turns a released touch over that icon into
 * emptying the field. The touch handler checks whether the end drawable is set, so the icon's
 * visibility is the state both sides share.
 */
package com.app.bfb.base.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.app.bfb.R;

/**
 * An EditText with a clear icon at its end. The icon shows while the field has focus and text; a
 * tap on it empties the field.
 */
public class ClearEditText extends EditText {
    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setCompoundDrawables draws with whatever bounds the drawable already has, so the bounds
        // must be set here.
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Runs once so that a field inflated with text but without focus starts without the icon.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the end slot (index 2) is replaced; the start, top and bottom drawables from the
        // layout are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    /**
     * The hit zone is the strip from the icon's left edge to the view's end; for example, width
     * 600, right padding 20 and a 48 px icon accept x >= 532.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch released over the icon area clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // The emptied text runs afterTextChanged, which hides the icon again; returning true
            // keeps the release away from EditText's own handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
