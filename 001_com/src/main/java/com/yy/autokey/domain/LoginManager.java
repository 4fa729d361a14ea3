/*
 * Keeps the signed-in session in app preferences: saveLoginData stores the name, the login flag
 * and the token, saveLoginUserInfo stores the profile as JSON, and the readers parse it back.
 * isLoginState needs both a non-empty token and the flag. The logout paths (logoutHandle and
 * logoutHandle2, and through them clearLoginData and clearAcvShowLogin) first run
 * clearCacheDataForLogout, which wipes the profile, flag, token and stored device data.
 * logoutHandle then closes activities and kills the process, while logoutHandle2 keeps the process
 * alive and clears Bluetooth state instead.
 */
package com.yy.autokey.domain;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.ZApplication;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.base.ActivityController;
import com.yy.base.persistent.LoginDataUtils;
import com.yy.base.persistent.PreferencesUtil;

import java.io.UnsupportedEncodingException;

public class LoginManager {

    /**
     * Key for the profile JSON; logout writes an empty string here, which getCurrentUserInfo reads
     * as no user.
     */
    private static final String login_data = "login_data";
    /**
     * Boolean flag key; it counts only together with a non-empty "auth_token".
     */
    public static final String login_state = "login";

    //用于存储用户名和账号
    public static final String label_user_name = "userName";
    public static final String label_user_account = "userAccount";

    //默认发送验证码的短信间隔---用于计时
    public static final long sendCodeTime_Interval = 60 * 1000;

    //用户缓存的用户名
    private static final PreferencesUtil preferencesUtil = PreferencesUtil.getInstance(ZApplication.getAppContext());
    public static String getLoginCacheUserName(){
        return preferencesUtil.gPrefStringValue(label_user_name);
    }

    public static void updateLoginUserName(String userName){
        preferencesUtil.setPreferenceStringValue(label_user_name,userName);
    }

    public static String getLoginCacheUserAccount(){
        return preferencesUtil.gPrefStringValue(label_user_account);
    }

    public static void updateLoginUserAccount(String userAccount){
        preferencesUtil.setPreferenceStringValue(label_user_account,userAccount);
    }

    /**
     * The same username is written to both the name and the account keys, then the flag is set and
     * the token cached, so isLoginState turns true only once both writes are done.
     */
    public static void saveLoginData(String username,String token){
        preferencesUtil.setPreferenceStringValue(label_user_name,username);
        preferencesUtil.setPreferenceStringValue(label_user_account,username);

        PreferencesUtil.getInstance(ZApplication.getAppContext()).setPreferenceBooleanValue(login_state, true);
        LoginManager.cacheToken(token);
    }

    /**
     * The cached name is updated before the JSON write, so it changes even if that write reports
     * failure; the return value is only the result of the JSON write.
     */
    public static boolean saveLoginUserInfo(UserInfoBean userInfoBean){
        Gson gson = new Gson();
        updateLoginUserName(userInfoBean.getName());
        return preferencesUtil.setPreferenceStringValue(login_data, gson.toJson(userInfoBean));
    }

    /**
     * Returns null when nothing is stored or after logout has blanked the entry; otherwise Gson
     * rebuilds the bean from the stored JSON.
     */
    public static UserInfoBean getCurrentUserInfo(){
        String responseStr = LoginManager.getLoginResponseStr();
        if (null == responseStr || responseStr.isEmpty()){
            return null;
        } else {
            Gson gson = new Gson();
            UserInfoBean userInfoBean = gson.fromJson(responseStr,UserInfoBean.class);
            return userInfoBean;
        }
    }

    /**
     * Encodes the id as US-ASCII, so id "12" gives {0x31, 0x32}; a missing profile, an empty or
     * null id, or an encoding error all return the one-byte array {0}.
     */
    public static byte[] getCurrentUserId(){
        UserInfoBean userInfoBean = getCurrentUserInfo();
        if (null == userInfoBean){
            byte[] result = new byte[1];
            result[0] = 0;
            return result;
        }
        String userId = userInfoBean.getId();
        if (null == userId || userId.isEmpty()){
            byte[] result = new byte[1];
            result[0] = 0;
            return result;
        } else {
            try {
                return userId.getBytes("US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                byte[] result = new byte[1];
                result[0] = 0;
                return result;
            }
        }
    }

    public static String getLoginResponseStr(){
        return preferencesUtil.gPrefStringValue(login_data);
    }
    /**
     * Goes through logoutHandle, so this also ends the process.
     */
    public static void clearLoginData(boolean isClearAccount){
        LoginManager.logoutHandle(isClearAccount);
    }

    /**
     * Both checks must pass: after clearToken the token is "", so this returns false even if the
     * flag were still true.
     */
    public static boolean isLoginState(){
        String token = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue("auth_token");
        boolean loginState = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefBooleanValue(login_state,false);
        return !TextUtils.isEmpty(token) && loginState;
    }

    public static boolean cacheToken(String token){
        return PreferencesUtil.getInstance(ZApplication.getAppContext()).setPreferenceStringValue("auth_token", token);
    }

    /**
     * Writes an empty string instead of removing the key, which TextUtils.isEmpty in isLoginState
     * treats as logged out.
     */
    public static boolean clearToken(){
        return PreferencesUtil.getInstance(ZApplication.getAppContext()).setPreferenceStringValue("auth_token", "");
    }

    /**
     * Data is cleared first because nothing after killProcess runs; activities are closed before
     * the process is killed.
     */
    public static void logoutHandle(boolean isClearAccount){

        clearCacheDataForLogout(isClearAccount);

        ActivityController.getInstance().exit();

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 只退出应用
     */
    public static void onlyExitApp(){
        ActivityController.getInstance().exit();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Clears the same data as logoutHandle but keeps the process running; the Bluetooth calls sit
     * in a try, so a failure there is only printed after data and activities are already gone.
     */
    public static void logoutHandle2(boolean isClearAccount){

        clearCacheDataForLogout(isClearAccount);

        ActivityController.getInstance().exit();

        try {
            ViseBluetooth2.getInstance().clearAll();
            ViseBluetooth2.getInstance().clearAllDevFromCanReconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isClearAccount false the cached name and account survive, so getLoginCacheUserName
     * still returns them; device and reconnect data are cleared in either case.
     */
    public static void clearCacheDataForLogout(boolean isClearAccount) {

        LoginDataUtils.clearLoginDate(ZApplication.getAppContext());
        PreferencesUtil preferencesUtil = PreferencesUtil.getInstance(ZApplication.getAppContext());
        preferencesUtil.setPreferenceStringValue(login_data, "");

        if(isClearAccount){
            preferencesUtil.setPreferenceStringValue(label_user_name,"");
            preferencesUtil.setPreferenceStringValue(label_user_account,"");
        }

        preferencesUtil.setPreferenceBooleanValue(login_state, false);
        LoginManager.clearToken();

        LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
        LocalDevInfoManager.clearAllDevCanReconnectBackground();

        LocalDevInfoManager.clearUUIDForReconnect();
    }

    /**
     * Passing false keeps the cached name and account; FLAG_ACTIVITY_NEW_TASK is required because
     * the activity is started from the application context, not an activity, and any exception is
     * only printed.
     */
    public static void clearAcvShowLogin(){
        try {
            logoutHandle2(false);
            Intent loginItent = new Intent(ZApplication.getAppContext(), LoginActivity.class);
            loginItent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZApplication.getAppContext().startActivity(loginItent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
