/*
 * Holds mutable static names for firmware update files, one of them bundled in assets, plus a
 * version constant.
 */
package com.yy.autokey.domain;

public class AutoKeyUpgradeManager {

    public static String update_file_name_raw = "update_bin_raw";
    public static String firmware_84_name_in_assets = "v2_11_84_app_cnnct_oad.bin";//assets文件夹中的84固件文件名
    public static String update_file_name_tmp = "update_bin_";
    public static int soft_ver_need_enc = 0x30;//需要加密的版本



}
