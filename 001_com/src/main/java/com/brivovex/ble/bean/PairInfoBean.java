/*
 * Holds pairing details: a six-byte MAC and a pair type, both zero by default.
 */
package com.brivovex.ble.bean;

/**
 * 配对信息的详细信息
 */
public class PairInfoBean {
    public byte[] MAC = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    public byte pairType = 0x00;
}
