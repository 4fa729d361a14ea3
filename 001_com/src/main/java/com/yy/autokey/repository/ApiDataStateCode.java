/*
 * Maps result codes, held as strings, to string resources. The static block fills one map from
 * each code to its text, and getErrorCodeStr looks the code up, falls back to a general failure
 * text, and appends the code. Server codes are kept as ints and turned into strings with "" + so
 * that they match the text form the view models post.
 */
package com.yy.autokey.repository;

import android.content.Context;

import com.brivovex.ble.BleErrorCode;
import com.yy.autokey.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Result codes and their text. The view models post a server code as text ("1" is success) or a
 * local code of their own; getErrorCodeStr turns a code into a message for the user.
 */
public class ApiDataStateCode {

    /** Posted by BaseRetrofitCallback for HTTP 401. */
    public static final String CODE_UNAUTHORIZED = "-401";

    // Server codes (BaseResponse.code).
    private static final int USER_EXIST = -1001;
    private static final int VERIFY_CODE_INVALID = -1002;
    private static final int USER_INVALID = -1003;
    private static final int NEED_UNBIND_DEV = -1004;
    private static final int OLD_PSW_INVALID = -1005;
    private static final int LOGIN_DATA_INVALID = -1006;
    private static final int FRIEND_EXIST = -2001;
    private static final int FRIEND_APPLY_HANDLED = -2002;
    private static final int FRIEND_SUPER_KEY = -2003;
    private static final int SHARE_CANCELED = -3001;
    private static final int SHARE_SELF = -3002;
    private static final int SHARE_TIMEOUT = -3003;
    private static final int SHARE_USED = -3004;
    private static final int SHARE_REPEAT = -3006;
    private static final int DEV_INVALID = -4001;
    private static final int DEV_ACT_INVALID = -4002;
    private static final int DEV_OFFLINE = -4003;
    private static final int DEV_USER_MAX = -4004;
    private static final int SERVER_BUSY = -5000;
    private static final int TOKEN_INVALID = -9001;
    private static final int OTHER_LOGIN = -9002;

    /**
     * Maps a code string to a string resource id; a code put twice keeps the text of the last put.
     */
    private static final Map<String, Integer> texts = new HashMap<>();

    static {
        // Local codes: empty reply, HTTP error, no connection, no session.
        put(R.string.cloud_api_call_data_null, "-2", "-101");
        put(R.string.cloud_api_call_request_fail, "-3", "-102");
        put(R.string.cloud_api_call_net_error, "-11");
        // CODE_UNAUTHORIZED shares the session-timeout text with the two local codes, so an HTTP
        // 401 reads the same as an expired session.
        put(R.string.str_session_timeout, "-4", "-103", CODE_UNAUTHORIZED);
        // The BLE decoder's data-length error code is turned into text the same way, so it must
        // not equal any other key, or a later put would replace its text.
        put(R.string.str_BLE_RECV_DATA_LEN_fail, "" + BleErrorCode.ble_base_decProtocol_errorCode_DATA_LEN_INVAID);
        put(R.string.str_user_exist, "" + USER_EXIST);
        put(R.string.str_verify_code_invalid, "" + VERIFY_CODE_INVALID);
        put(R.string.str_forget_psw_user_invalid, "" + USER_INVALID);
        put(R.string.str_need_unbind_dev_before_unregister, "" + NEED_UNBIND_DEV);
        put(R.string.str_change_old_psw_invalid, "" + OLD_PSW_INVALID);
        put(R.string.login_data_invalid, "" + LOGIN_DATA_INVALID);
        put(R.string.str_err_friend_exist, "" + FRIEND_EXIST);
        put(R.string.str_err_friend_apply_handled, "" + FRIEND_APPLY_HANDLED);
        put(R.string.str_del_friend_fail_superkey, "" + FRIEND_SUPER_KEY);
        put(R.string.str_err_share_dev_cancel, "" + SHARE_CANCELED);
        put(R.string.str_err_share_dev_self, "" + SHARE_SELF);
        put(R.string.str_err_share_dev_timeout, "" + SHARE_TIMEOUT);
        put(R.string.str_err_share_dev_used, "" + SHARE_USED);
        put(R.string.repeat_share_tips, "" + SHARE_REPEAT);
        put(R.string.str_remote_dev_invalid, "" + DEV_INVALID);
        put(R.string.str_remote_dev_act_invalid, "" + DEV_ACT_INVALID);
        put(R.string.str_remote_dev_offline, "" + DEV_OFFLINE);
        put(R.string.str_user_bound_max, "" + DEV_USER_MAX);
        put(R.string.server_busy, "" + SERVER_BUSY);
        put(R.string.token_invalid, "" + TOKEN_INVALID);
        put(R.string.str_other_login_tip, "" + OTHER_LOGIN);
    }

    /**
     * Varargs lets one resource serve several codes; HashMap.put replaces any earlier text for the
     * same code.
     */
    private static void put(int text, String... codes) {
        for (String code : codes) {
            texts.put(code, text);
        }
    }

    public static String getErrorCodeStr(Context context, String code) {
        // Same as the three-argument form with an empty prefix.
        return getErrorCodeStr(context, "", code);
    }

    /** prefixMsg, the code's text (a general failure text for an unknown code) and the code. */
    public static String getErrorCodeStr(Context context, String prefixMsg, String code) {
        // The lookup matches the exact string: "-1001" matches, but " -1001" or "-1001.0" fall to
        // the general text, and a null code also misses and prints as (null).
        Integer text = texts.get(code);
        // Example: code "-4003" with prefix "Unlock: " gives "Unlock: ", then the text of
        // str_remote_dev_offline, then " (-4003)".
        return prefixMsg + context.getString(text == null ? R.string.cloud_api_call_normal_fail : text) + " (" + code + ")";
    }
}
