package com.yy.base.utils;

import android.util.Patterns;

public class Functions {

    /**
     * Whether the text is an e-mail address, e.g. "name@example.com". Null is not.
     */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
