/*
 * Maps AMap search error codes to the SDK's own message constants and shows the matching text,
 * followed by the code, in a long toast.
 */
package com.yy.autokey.map.utils;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

import java.util.HashMap;
import java.util.Map;

/**
 * Toasts for failed AMap searches.
 */
public class MapToastUtil {

    /**
     * Keyed by the boxed int code; any code not put here falls back to the SDK's unknown-error
     * text.
     */
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(AMapException.CODE_AMAP_INVALID_USER_KEY, AMapException.AMAP_INVALID_USER_KEY);
        MESSAGES.put(AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION, AMapException.AMAP_CLIENT_NETWORK_EXCEPTION);
        MESSAGES.put(AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION, AMapException.AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION);
        MESSAGES.put(AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION, AMapException.AMAP_CLIENT_UNKNOWHOST_EXCEPTION);
        MESSAGES.put(AMapException.CODE_AMAP_ROUTE_OUT_OF_SERVICE, AMapException.AMAP_ROUTE_OUT_OF_SERVICE);
        MESSAGES.put(AMapException.CODE_AMAP_ROUTE_NO_ROADS_NEARBY, AMapException.AMAP_ROUTE_NO_ROADS_NEARBY);
        MESSAGES.put(AMapException.CODE_AMAP_ROUTE_FAIL, AMapException.AMAP_ROUTE_FAIL);
        MESSAGES.put(AMapException.CODE_AMAP_OVER_DIRECTION_RANGE, AMapException.AMAP_OVER_DIRECTION_RANGE);
    }

    /**
     * Shows the AMap SDK's message for the error code, or the code itself when it has none here.
     */
    public static void showerror(Context context, int errorCode) {
        String message = MESSAGES.get(errorCode);
        if (message == null) {
            message = AMapException.AMAP_CLIENT_UNKNOWN_ERROR;
        }
        // The code is always appended in parentheses, so unlisted codes, which share one message,
        // can still be told apart.
        Toast.makeText(context, message + " (" + errorCode + ")", Toast.LENGTH_LONG).show();
    }
}
