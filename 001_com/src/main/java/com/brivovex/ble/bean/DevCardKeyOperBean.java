/*
 * Mutable pair of bytes, operType and operCardNum, both starting at 0x00.
 */
package com.brivovex.ble.bean;

/**
 * 设备钥匙卡操作
 */
public class DevCardKeyOperBean {
    public byte operType = 0x00;
    public byte operCardNum = 0x00;

}
