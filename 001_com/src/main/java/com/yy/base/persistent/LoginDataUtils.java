package com.yy.base.persistent;

import android.content.Context;

/**
 * The login data kept apart from the app's settings, in its own preferences file.
 */
public class LoginDataUtils {

    private static final String FILE_NAME = "login_data";

    /**
     * Empties the login data file.
     */
    public static void clearLoginDate(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
