/*
 * Mutable record of one device's reported state. It holds byte fields for chip ID, BLE MAC, mode,
 * sense, power, wash, window, pairing, lock and touch status, plus display strings, a version bean
 * and NFC-related results. The mode constants use 240 (0xF0) for open and 241 (0xF1) for close.
 * isLowPower and isWashModeOpen test their bytes against 240 directly. The sense-type constants
 * are non-final statics, so assigning one changes it for every instance.
 */
package com.brivovex.ble.bean;

import java.util.ArrayList;

public class DevInfoBean {

    /**
     * Arrays start at the sizes shown, but setters store whatever array they receive and getters
     * return the same array. A caller editing a returned array therefore changes this bean.
     */
    private byte[] data_str_chipId = new byte[6];
    private byte[] data_str_ble_mac = new byte[6];
    private byte data_str_mode = 0;
    private byte data_str_auto_sense = 0;
    private byte[] data_str_no_use1 = new byte[1];
    private byte[] data_str_no_use2 = new byte[2];

    private byte data_str_low_power;
    /**
     * True only for exactly 0xF0. A new bean holds 0 here, so it reports false until a value is
     * set.
     */
    public boolean isLowPower(){
        return data_str_low_power==(byte) 240;
    }
    private byte data_str_wash_mode;
    /**
     * Same 0xF0 test, matching dev_auto_wash_mode_open. Both 0xF1 (close) and the initial 0 give
     * false.
     */
    public boolean isWashModeOpen(){
        return data_str_wash_mode==(byte) 240;
    }
    private byte data_str_windows_mode;
    private byte data_str_pair_state;
    private byte data_str_lock_open_state;
    /**
     * Starts at 241, equal to dev_auto_touch_mode_close, while the other state bytes start at 0.
     */
    private byte data_str_touch_open_state = (byte) 241;
    private byte[] data_str_no_use3 = new byte[1];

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

    /**
     * Values 0 to 5 are stored as char and line up with BleSetAutoConnectRequest's pair_type
     * codes, from close 0 through more_far 5.
     */
    public static char dev_auto_sense_type_close = 0;
    public static char dev_auto_sense_type_near = 1;
    public static char dev_auto_sense_type_middle = 2;
    public static char dev_auto_sense_type_far = 3;
    public static char dev_auto_sense_type_more_near = 4;
    public static char dev_auto_sense_type_more_far = 5;

    /**
     * As bytes, 255 wraps to -1 and 240 and 241 wrap to -16 and -15. Comparisons with the byte
     * fields must use these constants or (byte) casts; a plain int literal such as 240 never
     * matches.
     */
    public static byte dev_auto_wash_time_default = (byte)255;
    public static byte dev_auto_wash_mode_open = (byte)240;
    public static byte dev_auto_wash_mode_close = (byte)241;
    public static byte dev_auto_touch_mode_open = (byte)240;
    public static byte dev_auto_touch_mode_close = (byte)241;
    public static byte dev_auto_windows_mode_close = (byte)241;
    public static byte dev_auto_windows_mode_open = (byte)240;

    /**
     * These static accessors read and write the class-wide codes, so a write affects every
     * DevInfoBean. more_near and more_far have no accessors.
     */
    public static char getDev_auto_sense_type_close() {
        return dev_auto_sense_type_close;
    }

    public static void setDev_auto_sense_type_close(char dev_auto_sense_type_close) {
        DevInfoBean.dev_auto_sense_type_close = dev_auto_sense_type_close;
    }

    public static char getDev_auto_sense_type_near() {
        return dev_auto_sense_type_near;
    }

    public static void setDev_auto_sense_type_near(char dev_auto_sense_type_near) {
        DevInfoBean.dev_auto_sense_type_near = dev_auto_sense_type_near;
    }

    public static char getDev_auto_sense_type_middle() {
        return dev_auto_sense_type_middle;
    }

    public static void setDev_auto_sense_type_middle(char dev_auto_sense_type_middle) {
        DevInfoBean.dev_auto_sense_type_middle = dev_auto_sense_type_middle;
    }

    public static char getDev_auto_sense_type_far() {
        return dev_auto_sense_type_far;
    }

    public static void setDev_auto_sense_type_far(char dev_auto_sense_type_far) {
        DevInfoBean.dev_auto_sense_type_far = dev_auto_sense_type_far;
    }

    public byte getData_str_low_power() {
        return data_str_low_power;
    }

    public void setData_str_low_power(byte data_str_low_power) {
        this.data_str_low_power = data_str_low_power;
    }

    public byte getData_str_wash_mode() {
        return data_str_wash_mode;
    }

    public void setData_str_wash_mode(byte data_str_wash_mode) {
        this.data_str_wash_mode = data_str_wash_mode;
    }

    public byte getData_str_windows_mode() {
        return data_str_windows_mode;
    }

    public void setData_str_windows_mode(byte data_str_windows_mode) {
        this.data_str_windows_mode = data_str_windows_mode;
    }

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

    /**
     * macStr and AutoSenseTypeStr_show are kept beside the raw bytes, not derived from
     * data_str_ble_mac or data_str_auto_sense. They stay null until set and can disagree with
     * those bytes.
     */
    private String macStr;

    public String getMacStr() {
        return macStr;
    }

    public void setMacStr(String macStr) {
        this.macStr = macStr;
    }

    private String AutoSenseTypeStr_show;
    public String getAutoSenseTypeStr_show() {
        return AutoSenseTypeStr_show;
    }

    public void setAutoSenseTypeStr_show(String value) {
        AutoSenseTypeStr_show = value;
    }



    /**
     * Null until setDevVersionBean is called.
     */
    private DevVersionBean devVersionBean;
    public DevVersionBean getDevVersionBean() {
        return devVersionBean;
    }

    public void setDevVersionBean(DevVersionBean devVersionBean) {
        this.devVersionBean = devVersionBean;
    }

    public byte getData_str_lock_open_state() {
        return data_str_lock_open_state;
    }

    public void setData_str_lock_open_state(byte data_str_lock_open_state) {
        this.data_str_lock_open_state = data_str_lock_open_state;
    }

    public byte getData_str_touch_open_state() {
        return data_str_touch_open_state;
    }

    public void setData_str_touch_open_state(byte data_str_touch_open_state) {
        this.data_str_touch_open_state = data_str_touch_open_state;
    }

    /**
     * Public fields with no accessors, assigned directly by callers.
     */
    public byte RC_NFClISTRsp;
    /**
     * The capacity of 6 only reserves room; the list starts empty.
     */
    public ArrayList<DevNFCBean> devNFCBeans = new ArrayList<>(6);

    public byte sensitivityCalibrationActionRsp;

    /**
     * Null until assigned.
     */
    public byte[] debugRspDataBytes;
    public BleNFCRCNotifyRespFromDev bleNFCRCNotifyRespFromDev;

}
