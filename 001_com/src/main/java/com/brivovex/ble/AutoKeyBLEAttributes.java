/*
 * Gathers the fixed values the BLE key code shares: GATT service and characteristic UUID strings,
 * OTA and OAD opcodes and sizes, integer action and message codes, three lookup sets of button
 * action codes, and a check on device MAC address prefixes. It holds no instance state and every
 * member is static. The static initializer fills the three action sets once, when the class is
 * first used. Action codes (BLE_*_ACTION) and message codes (MSG_*) are separate numbering spaces,
 * and neither repeats a value.
 */
package com.brivovex.ble;

import java.util.HashSet;

public class AutoKeyBLEAttributes {
    public static final int UUID_USER_ID_LEN=32;
    public static final int UUID_LEN=38;

    public static final String mac_start_pre="84:37:10";
    /**
     * These two prefixes are the ones matched by isValidMac and is2ndDev. The test uses
     * startsWith, so they must stay in upper case with colons, as in "C3:37:10:AA:BB:CC".
     */
    public static final String mac_start_pre1="C3:37:10";
    public static final String mac_start_pre2="C4:37:10";

    /**
     * Vendor function service and its read, write and notify characteristics, given as full
     * 128-bit UUID strings on the Bluetooth base UUID (0000xxxx-0000-1000-8000-00805F9B34FB) and
     * written in upper case.
     */
    public static final String FUNC_SERVICE="0000FEE0-0000-1000-8000-00805F9B34FB";
    public static final String CHRC_READ_UUID="0000FFF2-0000-1000-8000-00805F9B34FB";
    public static final String CHRC_WRITE_UUID="0000FFF3-0000-1000-8000-00805F9B34FB";
    public static final String CHRC_NOTIFY_UUID="0000FFF4-0000-1000-8000-00805F9B34FB";
    public static final String FUNC_SERVICE2="0000FFF0-0000-1000-8000-00805F9B34FB";


    /**
     * Standard 16-bit GATT numbers expanded on the base UUID: 180a is Device Information, 180f is
     * the Battery service, 2a26 is Firmware Revision String and 2a19 is Battery Level. These
     * strings are lower case, unlike the group above, so string comparisons across the two groups
     * only match when case is ignored.
     */
    public static final String DEVICE_SERVICE="0000180a-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY_SERVICE="0000180f-0000-1000-8000-00805f9b34fb";
    public static final String chrctUUID_VERSION="0000180f-0000-1000-8000-00805f9b34fb";
    public static final String FIRMWARE_VERSION="00002a26-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY_LEVEL="00002a19-0000-1000-8000-00805f9b34fb";
    /**
     * The ffa1 to ffa9 characteristics share the 0000ffaX pattern of WATCH_SERVICE (ffa0) declared
     * below.
     */
    public static final String ACCEL_RANGE="0000ffa2-0000-1000-8000-00805f9b34fb";
    public static final String ACCEL_ENABLE="0000ffa1-0000-1000-8000-00805f9b34fb";
    public static final String TIME="0000ffa3-0000-1000-8000-00805f9b34fb";
    public static final String ADDRESS="0000ffa6-0000-1000-8000-00805f9b34fb";
    public static final String HEADER="0000ffa9-0000-1000-8000-00805f9b34fb";
    public static final String DATA="0000ffa4-0000-1000-8000-00805f9b34fb";
    public static final String CHECKSUM="0000ffa5-0000-1000-8000-00805f9b34fb";
    public static final String VOICE_ALERT="0000ffa7-0000-1000-8000-00805f9b34fb";
    public static final String VOICE_EVET_ALERT_TIME="0000ffa8-0000-1000-8000-00805f9b34fb";

    /**
     * The OAD upgrade channel uses a non-standard 128-bit base: FFC0 is the service, also held as
     * OTA_SERVICE, and FFC1 and FFC2 are its image characteristics.
     */
    public static final String OAD_IMAGE_NOTIFY_UUID = "F000FFC1-0451-4000-B000-000000000000";
    public static final String OTA_SERVICE_UUID="F000FFC0-0451-4000-B000-000000000000";      //升级通道
    public static final String OAD_IMAGE_BLOCK_REQUEST_UUID = "F000FFC2-0451-4000-B000-000000000000";

    public static final String WATCH_SERVICE="0000ffa0-0000-1000-8000-00805f9b34fb";
    public static final String OTA_SERVICE="F000FFC0-0451-4000-B000-000000000000";

    /**
     * Held as strings of hex digits rather than as bytes.
     */
    public static final String OTA_UPGRADE_APP="42424242";
    public static final String OTA_UPGRADE_protocol_APP="53535353";  //protocol upgrade app

    //-------------------- new ota ---------------
    public static final String OTA_NEW_SERVICE_UUID="02F00000-0000-0000-0000-00000000FE00";
    public static final String OTA_NEW_IMAGE_NOTIFY_UUID="02F00000-0000-0000-0000-00000000FF02";      //升级通道
    public static final String OTA_NEW_IMAGE_WRITE_UUID="02F00000-0000-0000-0000-00000000FF01";

    /**
     * Single-byte opcodes for the newer OTA flow, typed as byte so they go into a command array
     * without a cast. The result codes use 0 for success and 1 for failure.
     */
    public static final byte OTA_new_opcode_getAddress= 0x01;
    public static final byte OTA_new_opcode_erase= 0x03;
    public static final byte OTA_new_opcode_write_bin= 0x05;

    public static final byte OTA_new_opcode_restart=0x09;
    public static final byte OTA_new_res_ok=0x0;
    public static final byte OTA_new_res_fail=0x01;


    /**
     * Block length for the newer OTA flow, compared with 16 for OAD_BLOCK_SIZE. Splitting 1000
     * units by 224 gives 5 blocks, and the last holds 104.
     */
    public static final int OTA_new_BLOCK_SIZE=224;
    //------------------end--------------------------

    public static final int OAD_IMG_ID_SIZE = 4;
    public static final int OAD_IMG_HDR_SIZE = 8;
    public static final int OAD_IMG_HDR_OSET = 2;
    public static final int OAD_BLOCK_SIZE = 16;

    public static final int OAD_ONCE_NUMBER=4;

    public static final int OAD_TRANSMIT_INTERVAL=30;

    public static final int OTA_RESEND_TIME=10;

    /**
     * Action codes are not declared in numeric order; 21, 37 and 38 sit among the low values.
     * Check the whole list before adding one: every number from 1 to 46 is taken exactly once,
     * except 17 and 43.
     */
    public static final int BLE_DEBUG_ACTION = 24;                          //调试用，BLE配置

    public static final int BLE_INIT_ACTION = 1;                            //蓝牙初始化服务
    public static final int BLE_SYNC_ACTION = 2;                            //蓝牙同步服务
    public static final int BLE_UPGRADE_ACTION = 3;                         //蓝牙升级服务

    public static final int BLE_GetInfo_ACTION = 4;                         //获取设备信息
    public static final int BLE_GetVer_ACTION = 5;                          //获取版本号码
    public static final int BLE_SetInfo_ACTION = 6;                         //设置钥匙时间和数量
    public static final int BLE_Handshake_ACTION = 7;                       //握手

    public static final int BLE_Open_press_ACTION = 8;                      //发送开锁消息
    /**
     * Each of the open, lock, find and trunk buttons has a press/release pair here and a
     * short/long pair among codes 27 to 34. The static block below sorts these codes into three
     * sets.
     */
    public static final int BLE_Open_release_ACTION = 9;
    public static final int BLE_Lock_press_ACTION = 10;
    public static final int BLE_Lock_release_ACTION = 11;
    public static final int BLE_Find_press_ACTION = 12;                     //发送寻钥匙消息(开)
    public static final int BLE_Find_release_ACTION = 13;                   //发送寻钥匙消息(关)
    public static final int BLE_Trunk_press_ACTION = 14;                    //发送开后备箱消息
    public static final int BLE_Trunk_release_ACTION = 15;                  //发送关后备箱消息
    public static final int BLE_Pair_Notify_ACTION = 16;                    //通知他人借走车子
    public static final int BLE_Register_ACTION = 18;                       //APP注册服务
    public static final int BLE_Pair_ACTION = 19;                           //发送绑定指令
    public static final int BLE_OTA_Get_current_ACTION = 20;                //OTA验证服务

    public static final int BLE_SetInfo_NEW_ACTION = 21;                //设置钥匙时间和数量设置设备名称为可视化钥匙

    public static final int BLE_SetInfo_clap_open_ACTION = 37;                //设置闪光灯状态，且设置掌声开锁关锁

    public static final int BLE_SENSITIVITY_CALIBRATION_ACTION = 38;                //发送灵敏度校准命令

    public static final int BLE_SetInfo_wash_ACTION = 22;                //设置是否洗车模式
    public static final int BLE_SetInfo_windows_ACTION = 23;                //设置是否自动关窗
    public static final int BLE_SET_CONFIG_ACTION = 25;                //设置设备配置信息


    public static final int BLE_GEN_WRITE_ACTION = 26;

    /**
     * Within 27 to 34, short codes are odd and long codes even, and each button takes one
     * consecutive pair: open 27/28, lock 29/30, find 31/32, trunk 33/34.
     */
    public static final int BLE_Open_short_ACTION=27;
    public static final int BLE_Open_long_ACTION=28;
    public static final int BLE_Lock_short_ACTION=29;
    public static final int BLE_Lock_long_ACTION=30;
    public static final int BLE_Find_short_ACTION=31;
    public static final int BLE_Find_long_ACTION=32;
    public static final int BLE_Trunk_short_ACTION=33;
    public static final int BLE_Trunk_long_ACTION=34;
    public static final int BLE_SET_AUTO_CONNECT_ACTION = 35;           // 自动连接服务

    public static final int BLE_GET_INFO_WITH_UUID_ACTION = 36;           // UUID健权的BASIC_INFO

    public static final int BLE_NFC_MANAGER_ACTION = 41;           // NFC遥控器设置
    public static final int BLE_NFC_LIST_GET_ACTION = 39;           // NFC列表
    public static final int BLE_RC_LIST_GET_ACTION = 40;           // RC列表

    public static final int BLE_RC_MANAGER_ACTION = 42;           // NFC遥控器设置
    public static final int BLE_NFC_Notify_ACTION = 44;           // NFC通知开关
    public static final int BLE_RC_Notify_ACTION = 45;           // RC通知开关
    public static final int BLE_RC_NFC_Notify_RSP_ACTION = 46;           // RC通知开关

    //LockState
    public static final int BLE_OPER_LONG_PRESS_TIMEOUT= 5000;
    public static final int BLE_OPER_LONG_PRESS_TIME=300;
    /**
     * The null initializers run first, in textual order, and the static block then replaces them.
     * After class loading all three sets are non-null, and callers test a code's group with
     * contains().
     */
    public static HashSet<Integer> ble_action_oper_long_sets= null;             //需要解锁锁状态锁自动回复的命令集合
    public static HashSet<Integer> ble_action_oper_short_sets= null;
    public static HashSet<Integer> ble_action_oper_release_sets= null;

    public static final int firmware_ver_auto_connect=0x54;

    public static final int HAL_FLASH_WORD_SIZE = 4;
    //-------------------- new oper ---------------
    //消息字段
    public static final  int MSG_CMD_HANDSHAKE = 22;               //发起握手请求
    /**
     * Message codes for the newer operation flow take 22 to 30. Together with the OAD, sync,
     * upgrade and OTA codes below, the MSG_ values fill 1 to 36 with each number used once. A new
     * message code needs 37 or above to stay distinct.
     */
    public static final  int MSG_CMD_SetInfo = 23;               //设置用户信息
    public static final  int MSG_CMD_send = 24;
    public static final  int MSG_CMD_GetInfo=25;
    public static final  int MSG_CMD_OPEN_press =26;
    public static final  int MSG_CMD_OPEN_release =27;

    public static final  int MSG_CMD_setAndsend =29;                     //设置并且发起OPEN
    public static final  int MSG_CMD_Lock = 28;                     //Lock

    public static final  int MSG_CMD_SendPairNotify =30;                     //添加用户
    //--------------------end----------------------

    /** The broadcast action for reconnect other device.*/
    public static String action_broadcast_ble_dev_disconnect="ble_disconnect";
    public static String action_broadcast_ble_dev_connect_init="ble_connect";
    public static String broadcast_ble_dev_disconnect_mac_tag="ble_disconnect_mac";


    public static final  int MSG_COMMON_RECONNET =20;


    //OAD
    public static final int MSG_INIT_WRITE_ACCEL = 1;
    public static final int MSG_INIT_WRITE_TIME = 2;
    public static final int MSG_INIT_READ_ADDR = 3;

    public static final int MSG_SYNC_WRITE_ALERT_NUMBER = 4;
    public static final int MSG_SYNC_WRITE_ALERT_TIME = 5;
    public static final int MSG_SYNC_READ_HEADER = 6;
    public static final int MSG_SYNC_READ_TIME = 7;
    public static final int MSG_SYNC_READ_DATA1 = 8;
    public static final int MSG_SYNC_READ_DATA2 = 9;
    public static final int MSG_SYNC_WRITE_CHECK_SUM = 10;

    public static final int MSG_OTA_NEW_UPGRADE =32;
    public static final int MSG_OTA_NEW_UPGRADE_SEND_FOR_ADDRESS =33;
    public static final int MSG_OTA_NEW_UPGRADE_ERASE =34;
    public static final int MSG_OTA_NEW_UPGRADE_WRITE_BIN =35;
    public static final int MSG_OTA_NEW_UPGRADE_WRITE_BIN_DONE =36;

    public static final int MSG_SYNC_READ_DEV_INFO = 21;

    public static final int MSG_UPGRADE_ENABLE_NOTIFY = 12;   //oad使能notify,开始升级了
    public static final int MSG_UPGRADE_SEND_HEADER = 13;
    public static final int MSG_UPGRADE_CHECK_IMAGE_B = 14;
    public static final int MSG_UPGRADE_CHECK_IMAGE_TIMEOUT = 15;
    public static final int MSG_SYNC_READ_VERSION = 11;

    public static final int MSG_UPGRADE_DOWNING_IMAGE_HEADER = 16;
    public static final int MSG_UPGRADE_DOWNING_IMAGE = 17;
    public static final int MSG_UPGRADE_DOWNING_IMAGE_NO_RESPONSE = 18;
    public static final int MSG_UPGRADE_DOWNING_IMAGE_NOTIFY_START = 31;

    public static final int MSG_UPGRADE_DONE_IMAGE = 19;

    //RC
    public static final int NFC_RC_CARD_MAX_SIZE = 6;

    /**
     * Returns true only when addr starts with mac_start_pre1 or mac_start_pre2, compared
     * case-sensitively. "C3:37:10:01:02:03" passes, while "c3:37:10:01:02:03" and
     * "84:37:10:01:02:03" do not. A null addr throws NullPointerException at startsWith.
     */
    public static boolean isValidMac(String addr){
        if((addr.startsWith(mac_start_pre1)||addr.startsWith(mac_start_pre2))) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same two prefixes and the same test as isValidMac, so both give the same answer for
     * every address, including throwing on null.
     */
    public static boolean is2ndDev(String addr){
        if((addr.startsWith(mac_start_pre1)||addr.startsWith(mac_start_pre2))) {
            return true;
        }
        return false;
    }

    static {
        // Each set is sized for its four codes. The release set holds 9, 11, 13 and 15, the short
        // set 27, 29, 31 and 33, and the long set 28, 30, 32 and 34. No action code belongs to
        // more than one set, and the press codes 8, 10, 12 and 14 belong to none.
        ble_action_oper_release_sets= new HashSet<Integer>(4);
        ble_action_oper_release_sets.add(BLE_Open_release_ACTION);
        ble_action_oper_release_sets.add(BLE_Lock_release_ACTION);
        ble_action_oper_release_sets.add(BLE_Find_release_ACTION);
        ble_action_oper_release_sets.add(BLE_Trunk_release_ACTION);

        ble_action_oper_short_sets= new HashSet<Integer>(4);
        ble_action_oper_short_sets.add(BLE_Open_short_ACTION);
        ble_action_oper_short_sets.add(BLE_Lock_short_ACTION);
        ble_action_oper_short_sets.add(BLE_Find_short_ACTION);
        ble_action_oper_short_sets.add(BLE_Trunk_short_ACTION);

        ble_action_oper_long_sets= new HashSet<Integer>(4);
        ble_action_oper_long_sets.add(BLE_Open_long_ACTION);
        ble_action_oper_long_sets.add(BLE_Lock_long_ACTION);
        ble_action_oper_long_sets.add(BLE_Find_long_ACTION);
        ble_action_oper_long_sets.add(BLE_Trunk_long_ACTION);
    }
}
