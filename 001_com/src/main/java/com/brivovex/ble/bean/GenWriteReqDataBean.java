/*
 * Carries an unbind request: a byte string, its length and a mode byte.
 */
package com.brivovex.ble.bean;

public class GenWriteReqDataBean {

    public int strBytesLen;
    public byte[] STR;

    public byte mode;
    /**
     * Has no initializer, so it defaults to 0x00.
     */
    public static byte mode_unbind_one;    //表示解绑剩余指定uuid
    public static byte mode_unbind_all = 0x01;    //表示全部解绑
    public static byte mode_unbind_pair_uuid = 0x02;    //首先指定对码uuid
}
