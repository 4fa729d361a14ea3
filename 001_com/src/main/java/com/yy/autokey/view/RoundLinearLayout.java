package com.yy.autokey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with the rounded background of its rl_* attributes.
 */
public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundWidgetDelegate(this, context, attrs);
    }
}
