/*
 * Static helpers for UI and device checks: two click throttles that share one timestamp, three
 * queries on the active network through ConnectivityManager, an EditText length cap and an email
 * pattern test. The two throttles read and overwrite the same lastClickTime, so a call to either
 * one resets the window the other measures.
 */
package com.yy.autokey.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

public class ComUtils {

    /**
     * Milliseconds of the latest call to either throttle; it starts at 0, so the first call to
     * either method returns true.
     */
    private static long lastClickTime;

    /**
     * Returns true when at least 500 ms have passed since the previous call, else false, and
     * updates the timestamp in both cases. Example: calls at 10000 and 10300 give a 300 ms gap, so
     * the second returns false and moves the mark to 10300.
     */
    public static boolean isFastClick500() {
        boolean result = false;
        long currentTime = System.currentTimeMillis();
        if (((currentTime - lastClickTime) >= 500)) {
            result = true;
        }
        lastClickTime = currentTime;
        return result;
    }

    public static boolean isFastClick1000() {
        boolean result = false;
        long currentTime = System.currentTimeMillis();
        if (((currentTime - lastClickTime) >= 1000)) {
            result = true;
        }
        lastClickTime = currentTime;
        return result;
    }

    public static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isWifiEnabled(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        // With no active network the method returns false before it asks for capabilities;
        // otherwise any one of the four listed transports counts as available.
        if (network != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        }
        return false;
    }

    public static void setMaxLength(EditText editText, int length) {
        // Replaces every filter already set on the field with this single length cap.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((length))});
    }

    public static boolean isValidEmail(String email) {
        if (email == null || email.isEmpty()) {
            return false;
        }
        // Accepts a local part of letters, digits and _+&*- in dot-separated runs, then an @, then
        // one or more domain labels each followed by a dot, then a final suffix of 2 to 7 letters;
        // the pattern is compiled again on each call.
        String regex = "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(email).matches();
    }

}
