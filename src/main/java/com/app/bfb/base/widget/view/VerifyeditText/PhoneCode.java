/*
 * Draws a row of character cells over a transparent, cursorless EditText that takes the actual
 * typing. Every change goes through one watcher, which refreshes the cells from the text and then
 * reports to the listener, judging completion against codeLength. setCodeLength owns the shared
 * state: it rebuilds the cells, resets the length filter and clears the text, and the constructor
 * calls it so the box starts with four cells.
 */
package com.app.bfb.base.widget.view.VerifyeditText;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bfb.R;

import unnamed.VerifyCode;

/**
 * A code box: one cell per character over an invisible input field. Each change is reported
 * through onInput, and onComplete fires once the entered text reaches the code length.
 */
public class PhoneCode extends FrameLayout {
    private final LinearLayout cells;
    private final EditText input;
    /**
     * This is also the cap of the input's LengthFilter, so the text never grows past it and
     * onComplete fires whenever an edit lands exactly on it.
     */
    private int codeLength = 4;
    private VerifyCode.OnCompleteListener listener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The input sits over the cells so a tap anywhere focuses it; its own text is not drawn.
        input = new EditText(context);
        input.setBackground(null);
        // With transparent text and no cursor, the typed characters are seen only through the
        // cells.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                showCode(code);
                if (listener != null) {
                    // onInput gets every change, including deletions and the clearing done by
                    // setCodeLength; with no listener, nothing is reported, not even completion.
                    listener.onInput(code);
                    // For example, with codeLength 4, typing 1, 2, 3, 4 gives four onInput calls
                    // and one onComplete with "1234"; a pasted "12345" is first cut to "1234" by
                    // the filter.
                    if (code.length() == codeLength) {
                        listener.onComplete(code);
                    }
                }
            }
        });
        // Builds the first four cells; the listener is still null here, so the clearing reports
        // nothing.
        setCodeLength(codeLength);
    }

    /** Rebuilds the box with the given number of cells and clears what was entered. */
    public void setCodeLength(int length) {
        codeLength = length;
        // Replaces any filters the input had before.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        cells.removeAllViews();
        for (int i = 0; i < length; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(Color.parseColor("#FF333333"));
            cell.setBackgroundResource(R.drawable.bg_code_cell);
            // Zero width with weight 1 splits the row equally among the cells, whatever the
            // length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(8, 0, 8, 0);
            cells.addView(cell, params);
        }
        // Clearing runs the watcher, which blanks every cell and, if a listener is set, reports an
        // empty onInput.
        input.setText("");
    }

    public void setOnVCodeCompleteListener(VerifyCode.OnCompleteListener listener) {
        this.listener = listener;
    }

    private void showCode(String code) {
        // Cells past the end of the text are blanked, so deleting a character empties its cell.
        for (int i = 0; i < cells.getChildCount(); i++) {
            ((TextView) cells.getChildAt(i)).setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }
}
