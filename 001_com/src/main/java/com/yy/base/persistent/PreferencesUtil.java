package com.yy.base.persistent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one private preferences file. A missing string reads as "", not null.
 */
public class PreferencesUtil {

    private final SharedPreferences preferences;

    private PreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    /**
     * Cheap to call: the context keeps the loaded file.
     */
    public static PreferencesUtil getInstance(Context context) {
        return new PreferencesUtil(context);
    }

    public String gPrefStringValue(String key) {
        return preferences.getString(key, "");
    }

    public boolean setPreferenceStringValue(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean gPrefBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public boolean setPreferenceBooleanValue(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }
}
