package com.yy.base.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class LanguageSpUtils {

    /**
     * Whether the app's resources are shown in Chinese, judged by the language of the context's
     * configuration.
     */
    public static boolean isAppInZh_2(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
