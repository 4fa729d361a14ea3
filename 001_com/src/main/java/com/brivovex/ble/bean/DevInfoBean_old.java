/*
 * Holds an older device-information record as raw byte fields plus MAC and sense-type display
 * strings, reached only through plain getters and setters. Besides the chip ID, MAC, mode and
 * auto-sense bytes, it keeps two-byte lock and battery-close delays and three two-byte sense
 * distances. Nothing here parses or checks values; filling and reading the fields is left to
 * callers.
 */
package com.brivovex.ble.bean;

public class DevInfoBean_old {
    /**
     * These are fixed-size zero buffers at construction; the getters return these same arrays, so
     * callers can fill them in place.
     */
    private byte[] data_str_chipId = new byte[6];
    private byte[] data_str_ble_mac = new byte[6];
    private byte data_str_mode;
    private byte data_str_auto_sense;

    /**
     * Two-byte values are kept as raw bytes; nothing in this class fixes their byte order.
     */
    private byte[] data_str_lock_delay = new byte[2];
    private byte[] data_str_bat_close_delay = new byte[2];

    /** 近距离解锁距离设置 */
    private byte[] data_str_sense_near = new byte[2];
    /** 中距离解锁距离设置 */
    private byte[] data_str_sense_middle = new byte[2];
    /** 远距离解锁距离设置 */
    private byte[] data_str_sense_far = new byte[2];


    /**
     * These are static, non-final copies of the codes 0x00 to 0x03, separate from the same-named
     * fields in DevInfoBean2 and RemoteDevStateBean; changing one class's value leaves the others
     * unchanged.
     */
    public static char dev_auto_sense_type_close = 0x00;
    public static char dev_auto_sense_type_near = 0x01;
    public static char dev_auto_sense_type_middle = 0x02;
    public static char dev_auto_sense_type_far = 0x03;

    private String macStr;
    private String AutoSenseTypeStr_show;

    public byte[] getData_str_chipId() {
        return data_str_chipId;
    }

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

    public byte[] getData_str_lock_delay() {
        return data_str_lock_delay;
    }

    /**
     * Replaces the buffer with the caller's array as given, without copying or a length check, so
     * a one- or three-byte array is stored unchanged.
     */
    public void setData_str_lock_delay(byte[] data_str_lock_delay) {
        this.data_str_lock_delay = data_str_lock_delay;
    }

    public byte[] getData_str_bat_close_delay() {
        return data_str_bat_close_delay;
    }

    public void setData_str_bat_close_delay(byte[] data_str_bat_close_delay) {
        this.data_str_bat_close_delay = data_str_bat_close_delay;
    }

    public byte[] getData_str_sense_near() {
        return data_str_sense_near;
    }

    public void setData_str_sense_near(byte[] data_str_sense_near) {
        this.data_str_sense_near = data_str_sense_near;
    }

    public byte[] getData_str_sense_middle() {
        return data_str_sense_middle;
    }

    public void setData_str_sense_middle(byte[] data_str_sense_middle) {
        this.data_str_sense_middle = data_str_sense_middle;
    }

    public byte[] getData_str_sense_far() {
        return data_str_sense_far;
    }

    public void setData_str_sense_far(byte[] data_str_sense_far) {
        this.data_str_sense_far = data_str_sense_far;
    }

    public String getMacStr() {
        return macStr;
    }
    public void setMacStr(String macStr) {
        this.macStr = macStr;
    }
    public String getAutoSenseTypeStr_show() {
        return AutoSenseTypeStr_show;
    }
    public void setAutoSenseTypeStr_show(String autoSenseTypeStr_show) {
        AutoSenseTypeStr_show = autoSenseTypeStr_show;
    }
}
