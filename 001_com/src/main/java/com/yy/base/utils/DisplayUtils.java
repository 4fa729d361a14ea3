package com.yy.base.utils;

import android.content.res.Resources;

public class DisplayUtils {

    /**
     * Converts dp to whole pixels with the screen's density, rounding.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
