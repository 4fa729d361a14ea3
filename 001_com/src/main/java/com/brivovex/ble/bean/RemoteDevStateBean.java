/*
 * Holds a remote status report as raw bytes, with static marker values for the wash, window, touch
 * and sense fields and one derived check, isDevLockState.
 */
package com.brivovex.ble.bean;

/**
 * 远程状态返回
 */
public class RemoteDevStateBean {
    public byte data_str_open_state;

    public byte data_str_power_volt ;
    public byte data_str_warn_value ;
    public byte data_str_temperature;
    public byte[] data_str_no_use1 = new byte[2];
    public byte[] data_str_rotate_speed_value = new byte[2];
    public byte[] data_str_speed_value = new byte[2];
    public byte[] data_str_no_use2 = new byte[4];

    public byte data_str_wash_mode;
    /**
     * The wash and window open/close markers use 0xf0 and 0xf1, the same values SetDevInfoNewBean
     * writes.
     */
    public static byte dev_auto_wash_time_default = (byte)0xff;
    public static byte dev_auto_wash_mode_open = (byte)0xf0;
    public static byte dev_auto_wash_mode_close = (byte)0xf1;

    public byte data_str_windows_mode;
    public static byte dev_auto_windows_mode_open = (byte)0xf0;
    public static byte dev_auto_windows_mode_close = (byte)0xf1;

    public byte data_str_touch_open;
    public static byte dev_auto_open_state_close = (byte)0xf1;

    public byte data_str_pair_state;
    public byte data_str_auto_sense;
    public byte data_str_power_oil_value;
    public byte data_str_power_DC_value;

    /**
     * Adds 0x04 beyond the four codes the DevInfo beans declare.
     */
    public static char dev_auto_sense_type_close = 0x00;
    public static char dev_auto_sense_type_near = 0x01;
    public static char dev_auto_sense_type_middle = 0x02;
    public static char dev_auto_sense_type_far = 0x03;
    public static char dev_auto_sense_type_more_near = 0x04;

    /**
     * 是否锁车状态
     * @return true:锁车状态 false:未锁
     */
    public boolean isDevLockState(){
        // Compares against the static 0xf1 marker: an open state of 0xf1 gives true, and 0xf0 or
        // any other value gives false; since the marker is non-final, changing it changes this
        // result.
        return dev_auto_open_state_close == data_str_open_state;
    }
}
