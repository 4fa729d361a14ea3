/*
 * Holds a plain request byte array, empty by default, and a next-action code.
 */
package com.brivovex.ble.bean;

public class TemReqBean {
    public byte[] getRequestByte_plain= new byte[0];

    /** 0x00-无下一步，0x01-别当软件开始下载 下一步0x0D绑定 0x06请求矫正灵敏度**/
    public int next_action = 0;
}
