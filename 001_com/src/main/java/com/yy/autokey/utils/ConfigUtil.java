/*
 * Holds preference key names and labels, a map from permission to message, and helpers that read
 * and write login and privacy state through PreferencesUtil on the application context.
 * clearLoginData first clears the data kept by LoginDataUtils and then resets the preference
 * entries through logoutState. The login check itself is delegated to LoginManager.
 */
package com.yy.autokey.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LoginManager;
import com.yy.base.persistent.LoginDataUtils;
import com.yy.base.persistent.PreferencesUtil;

import java.util.HashMap;

public class ConfigUtil {
    private static final String login_data = "login_data";
    private static final String web_login_data = "web_login_data";
    public static String platform_update = "android";
    public static final String vm_resCode_default = "0";

    public static final String login_state = "login";
    public static final String label_focus_kids_id = "focusKidId";
    public static final String label_user_id = "userId";
    public static final String label_user_name = "userName";
    //通知开关是否已经弹出过
    public static final String label_notify_getreqward = "isNotifyReward";
    public static final String value_notify_getreqward_nomore = "nomore";


    //是否同意了隐私政策
    public static final String isAgreedPrivacy = "isAgreedPrivacy";
    //是否隐藏提醒打开通知
    public static final String isHideReminderAfterAddEvent = "is_hide_reminder";

    public static final String KEY_TOKEN_LABEL = "auth_token";
    public static final String cpuByUser = "cpuByUser";
    public static final String calendar_first_time = "calendar";
    public static final String calendar_month_first_time = "calendar_month_list";
    public static final String calendar_main_first_time = "calendar_main_month_list";
    public static final String event_list_first_time = "event_list";
    public static final String todo_detail_first_time = "todo_detail";

    public final static String NFC_Default_Alias = "NFC Key";
    public final static String RC_Default_Alias = "RC Key";
    private static void clearIntroFlag() {
    }

    /**
     * Maps a permission name to the string resource that explains it; a lookup for a permission
     * not added here returns null.
     */
    public static final HashMap<String, Integer> permissionNotifyStr = new HashMap<>(8);

    static {
        permissionNotifyStr.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.str_permission_location);
        // The Bluetooth scan and connect permissions exist only from API 31 (S), so on older
        // devices the map holds just the location entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionNotifyStr.put(Manifest.permission.BLUETOOTH_SCAN, R.string.str_permission_bluetooth_scan);
            permissionNotifyStr.put(Manifest.permission.BLUETOOTH_CONNECT, R.string.str_permission_bluetooth_CONNECT);
        }
    }

    /**
     * The context argument is not used; the result comes only from LoginManager.
     */
    public static boolean isLoginState(Context context) {
        return LoginManager.isLoginState();
    }

    public static void clearLoginData() {
        LoginDataUtils.clearLoginDate(ZApplication.getAppContext());
        logoutState();
    }

    /**
     * Blanks the stored login data and user name and sets the login flag to false; the entry under
     * KEY_TOKEN_LABEL is left as it is.
     */
    public static void logoutState() {
        PreferencesUtil preferencesUtil = PreferencesUtil.getInstance(ZApplication.getAppContext());
        preferencesUtil.setPreferenceStringValue(login_data, "");
        preferencesUtil.setPreferenceStringValue(label_user_name, "");
        preferencesUtil.setPreferenceBooleanValue(login_state, false);
    }

    //是否同意了隐私政策
    public static boolean isPrivacyAgreed() {
        // Returns false when the flag was never stored.
        return PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefBooleanValue(isAgreedPrivacy, false);
    }

    /**
     * Writes under the same isAgreedPrivacy key that isPrivacyAgreed reads.
     */
    public static void setPrivacyAgreeState(boolean isPrivacy) {
        PreferencesUtil.getInstance(ZApplication.getAppContext()).setPreferenceBooleanValue(isAgreedPrivacy, isPrivacy);
    }
}
