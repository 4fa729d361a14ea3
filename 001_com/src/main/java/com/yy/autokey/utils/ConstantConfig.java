/*
 * Shared string and number constants, mostly key names for stored values, notification channel
 * identifiers and option values. The fields are public static but not final, so any code can
 * reassign them at runtime.
 */
package com.yy.autokey.utils;

public class ConstantConfig {

    /**
     * Being non-final, these values are not compile-time constants, so they cannot serve as case
     * labels in a switch statement.
     */
    public static String Notification_channel_name_unlock = "auto_state_notify";
    public static String tag_skin_file_download_dir = "skinFiles";
    public static String tag_dev_ver = "dev_ver";
    public static String tag_devInfo = "devInfo";
    public static String tag_binded_dev_list = "bindDevList";
    public static String tag_shared_dev_list = "shareDevList";
    public static String Notification_channel_id_unlock = "LIDU_auto_N_0126";
    public static String tag_APP_UUID = "APP_UUID";
    public static String tag_connected_dev_mac = "c_dev_mac";
    public static String tag_current_autoInfo = "autoInfo_current";
    public static String tag_current_skin = "current_skin";
    public static String action_broadcast_notify_dev_unlock = "action_notify_unlock";
    public static String tag_auto_connect_dev_mac_list = "auto_connect_mac_s";
    public static String WX_PAY_APP_ID = "YOUR_WX_PAY_APP_ID";

    public static String tag_RC_ALIAS_List = "rc_alias";
    public static String tag_NFC_ALIAS_List = "nfc_alias";
    public static int LogMaxKeepDays = 4;

    public static int tag_configFragment_start_type_home_update = 1; //固件更新
    public static String tag_configFragment_start_type = "config_start_type";
    public static String tag_configFragment_OTA_TYPE = "config_ota_type";

    public static String tag_auto_type_other_str = "其它";

    public static String tag_auto_brand_type_other_id = "9999";


}
