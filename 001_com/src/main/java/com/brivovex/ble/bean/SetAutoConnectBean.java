/*
 * Carries a 38-byte UUID and whether auto-connect is requested.
 */
package com.brivovex.ble.bean;

public class SetAutoConnectBean {
    public static int UUID_LEN = 38;
    public byte[] UUID = new byte[UUID_LEN];

    /** 0x00:不需要自动连接 0x01:需要自动连接 **/
    public byte autoConnectType = 0x00;

}
