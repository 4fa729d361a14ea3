// Stand-in for BoBoMEe's com.bobomee.android.common.util.ToastUtil: shows a short toast.
package com.bobomee.android.common.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
