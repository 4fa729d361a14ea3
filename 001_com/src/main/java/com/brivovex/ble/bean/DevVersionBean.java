/*
 * Holds version and hardware-capability bytes; each isSupport method tests one bit of
 * data_str_hard_first_ver.
 */
package com.brivovex.ble.bean;

public class DevVersionBean {
    /**
     * Single-bit masks; they are static and non-final, so the checks below use whatever value they
     * hold at call time.
     */
    public  static byte hard_support_NFC = 0x01;
    public  static byte hard_support_4G = 0x02;
    public  static byte hard_support_GPS = 0x04;
    public  static byte hard_support_RC = 0x08;

    public boolean isSupportNFC(){
        // Example: with data_str_hard_first_ver at 0x05, 0x05 & 0x01 is 1, so NFC is true; GPS is
        // also true, while 4G and RC are false.
        return (data_str_hard_first_ver & hard_support_NFC) != 0;
    }

    public boolean isSupport4G(){
        return (data_str_hard_first_ver & hard_support_4G) != 0;
    }

    public boolean isSupportGPS(){
        return (data_str_hard_first_ver & hard_support_GPS) != 0;
    }

    public boolean isSupportRC(){
        return (data_str_hard_first_ver & hard_support_RC) != 0;
    }

    public byte data_str_protocol;

    public byte data_str_hard_first_ver;//0x01:HARD_NFC        0x02:HARD_4G       0x04:HARD_GPS 0x08:HARD_RC
    public byte data_str_hard_ver;

    public byte data_str_app_first_ver;
    public byte data_str_app_ver;

    public byte[] ver = new byte[2];
    public String devVerStr;
    public String devVerStr2;

    public byte[] len = new byte[2];
    public byte[] uid = new byte[4];

    public byte[] rom_ver = new byte[2];

}
