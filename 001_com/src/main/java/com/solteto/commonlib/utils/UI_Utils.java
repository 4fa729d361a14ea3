package com.solteto.commonlib.utils;

import android.content.Context;

public class UI_Utils {

    /**
     * Converts dp to whole pixels with the context's density, rounding.
     */
    public static int dip2px_2(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
