/*
 * Builds a 7-byte request with no data for the command byte passed in.
 */
package com.brivovex.ble.bean;

class BleRSPRequest extends BlePackBase
{
    static byte act_pressDown=0;
    static byte act_pressUp = 1;

    /**
     * 获取请求字节流
     * @param cmd 命令
     */
    public static byte[] getRequestByte(byte cmd)
    {
        byte[]ret;

        byte[]length=new byte[]{0,0};
        byte type=Type_request;
        byte mycmd=cmd;
        byte checkSum;

        // The length bytes and Type_request are all 0, so the checksum equals the command itself,
        // e.g. 0x33 gives 0x33.
        checkSum= (byte) (length[0] ^ length[1] ^ type ^ mycmd);

        ret=new byte[]{start1,start2,length[0],length[1],type,mycmd,checkSum};

        return ret;
    }
}
