package com.yy.base.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ViewUtils {

    /**
     * Encodes the bitmap as PNG. With needRecycle the bitmap is recycled afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
