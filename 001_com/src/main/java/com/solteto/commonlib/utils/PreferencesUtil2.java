package com.solteto.commonlib.utils;

import android.content.Context;

import com.yy.base.persistent.PreferencesUtil;

/**
 * Reads the app's settings file, the one com.yy.base.persistent.PreferencesUtil writes.
 */
public class PreferencesUtil2 {

    private final PreferencesUtil preferences;

    private PreferencesUtil2(Context context) {
        preferences = PreferencesUtil.getInstance(context);
    }

    public static PreferencesUtil2 getInstance(Context context) {
        return new PreferencesUtil2(context);
    }

    /**
     * "" when the key is absent.
     */
    public String gPrefStringValue(String key) {
        return preferences.gPrefStringValue(key);
    }
}
