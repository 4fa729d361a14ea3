package com.yy.autokey.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with the rounded background of its rl_* attributes.
 */
public class RoundTextView extends AppCompatTextView {

    private final RoundWidgetDelegate delegate;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundWidgetDelegate(this, context, attrs);
    }

    /**
     * Fills the rounded background with one colour; the corners and the stroke stay.
     */
    public void setBgColor(int color) {
        delegate.setBgColor(color);
    }
}
