/*
 * Holds one device-information record as raw bytes and display strings, exposed through plain
 * getters and setters with no parsing or validation of its own. SetDevInfoNewBean.translate reads
 * the wash mode, window mode and touch-open bytes from it to seed a settings write, so those three
 * fields must be filled before that call. Array fields start as zero-filled buffers of fixed size,
 * but each setter swaps in whatever array is passed, whatever its length.
 */
package com.brivovex.ble.bean;

public class DevInfoBean2 {
    /**
     * Preallocated at six bytes each, so a caller may copy into the getter's array in place; a
     * setter replaces the array and its length is not checked.
     */
    private byte[] data_str_chipId = new byte[6];
    private byte[] data_str_ble_mac = new byte[6];
    private byte data_str_mode;
    private byte data_str_auto_sense;
    private byte[] data_str_no_use1 = new byte[1];
    private byte[] data_str_no_use2 = new byte[2];

    /**
     * These sense-type codes are static and non-final, and each has a static setter, so a change
     * made through any setter is seen by every instance and every other reader of the class.
     */
    public  static char dev_auto_sense_type_close = 0x00;
    public  static char dev_auto_sense_type_near = 0x01;
    public  static char dev_auto_sense_type_middle = 0x02;
    public  static char dev_auto_sense_type_far = 0x03;

    private byte data_str_low_power;
    private byte data_str_wash_mode;
    private byte data_str_windows_mode;
    private byte data_str_pair_state;
    private byte[] data_str_no_use3 = new byte[1];

    private String macStr;
    private String AutoSenseTypeStr_show;

    /**
     * Has no initializer, so it reads as zero until set, unlike the touch-open byte after it.
     */
    private byte data_str_lock_open_state;
    /**
     * Starts at 0xf1, the same value SetDevInfoNewBean uses for touch_close, so a bean that never
     * had its touch state set hands 0xf1 to translate rather than zero.
     */
    private byte data_str_touch_open_state = (byte)0xf1;

    /**
     * Returns the internal array itself, so writing into the result changes this bean.
     */
    public byte[] getData_str_chipId() {
        return data_str_chipId;
    }
    /**
     * Stores the caller's array reference, so later writes the caller makes to that array show up
     * here.
     */
    public void setData_str_chipId(byte[] data_str_chipId) {
        this.data_str_chipId = data_str_chipId;
    }

    public byte[] getData_str_ble_mac() {
        return data_str_ble_mac;
    }
    public void setData_str_ble_mac(byte[] data_str_ble_mac) {
        this.data_str_ble_mac = data_str_ble_mac;
    }

    public byte getData_str_mode() {
        return data_str_mode;
    }
    public void setData_str_mode(byte data_str_mode) {
        this.data_str_mode = data_str_mode;
    }

    public byte getData_str_auto_sense() {
        return data_str_auto_sense;
    }
    public void setData_str_auto_sense(byte data_str_auto_sense) {
        this.data_str_auto_sense = data_str_auto_sense;
    }

    public byte[] getData_str_no_use1() {
        return data_str_no_use1;
    }
    public void setData_str_no_use1(byte[] data_str_no_use1) {
        this.data_str_no_use1 = data_str_no_use1;
    }

    public byte[] getData_str_no_use2() {
        return data_str_no_use2;
    }
    public void setData_str_no_use2(byte[] data_str_no_use2) {
        this.data_str_no_use2 = data_str_no_use2;
    }

    public static char getDev_auto_sense_type_close() {
        return dev_auto_sense_type_close;
    }
    /**
     * Assigns the class-wide value, not a per-instance one.
     */
    public static void setDev_auto_sense_type_close(char dev_auto_sense_type_close) {
        DevInfoBean2.dev_auto_sense_type_close = dev_auto_sense_type_close;
    }
    public static char getDev_auto_sense_type_near() {
        return dev_auto_sense_type_near;
    }
    public static void setDev_auto_sense_type_near(char dev_auto_sense_type_near) {
        DevInfoBean2.dev_auto_sense_type_near = dev_auto_sense_type_near;
    }
    public static char getDev_auto_sense_type_middle() {
        return dev_auto_sense_type_middle;
    }
    public static void setDev_auto_sense_type_middle(char dev_auto_sense_type_middle) {
        DevInfoBean2.dev_auto_sense_type_middle = dev_auto_sense_type_middle;
    }
    public static char getDev_auto_sense_type_far() {
        return dev_auto_sense_type_far;
    }
    public static void setDev_auto_sense_type_far(char dev_auto_sense_type_far) {
        DevInfoBean2.dev_auto_sense_type_far = dev_auto_sense_type_far;
    }

    public byte getData_str_low_power() {
        return data_str_low_power;
    }
    public void setData_str_low_power(byte data_str_low_power) {
        this.data_str_low_power = data_str_low_power;
    }

    /** 洗车模式 **/
    public byte getData_str_wash_mode() {
        return data_str_wash_mode;
    }
    /**
     * SetDevInfoNewBean.translate copies this value into its washMode byte.
     */
    public void setData_str_wash_mode(byte data_str_wash_mode) {
        this.data_str_wash_mode = data_str_wash_mode;
    }

    /** 车窗模式 **/
    public byte getData_str_windows_mode() {
        return data_str_windows_mode;
    }
    public void setData_str_windows_mode(byte data_str_windows_mode) {
        this.data_str_windows_mode = data_str_windows_mode;
    }

    /** 配对状态 **/
    public byte getData_str_pair_state() {
        return data_str_pair_state;
    }
    public void setData_str_pair_state(byte data_str_pair_state) {
        this.data_str_pair_state = data_str_pair_state;
    }

    public byte[] getData_str_no_use3() {
        return data_str_no_use3;
    }
    public void setData_str_no_use3(byte[] data_str_no_use3) {
        this.data_str_no_use3 = data_str_no_use3;
    }

    /** Mac字符串 **/
    public String getMacStr() {
        return macStr;
    }
    public void setMacStr(String macStr) {
        this.macStr = macStr;
    }

    /** 感应类型字符串 **/
    public String getAutoSenseTypeStr_show() {
        return AutoSenseTypeStr_show;
    }
    public void setAutoSenseTypeStr_show(String autoSenseTypeStr_show) {
        AutoSenseTypeStr_show = autoSenseTypeStr_show;
    }

    public byte getData_str_lock_open_state() {
        return data_str_lock_open_state;
    }
    public void setData_str_lock_open_state(byte data_str_lock_open_state) {
        this.data_str_lock_open_state = data_str_lock_open_state;
    }

    /** 触摸车门开启使能 **/
    public byte getData_str_touch_open_state() {
        return data_str_touch_open_state;
    }
    /**
     * SetDevInfoNewBean.translate copies this value as-is into touchMode, with no range check.
     */
    public void setData_str_touch_open_state(byte data_str_touch_open_state) {
        this.data_str_touch_open_state = data_str_touch_open_state;
    }
}
