/*
 * Builds the 12-byte cmd_open request from a four-byte pairing value and a press action byte
 * (act_pressDown or act_pressUp).
 */
package com.brivovex.ble.bean;

class BleOpenRequest extends BlePackBase
{
    static byte act_pressDown=0;
    static byte act_pressUp = 1;

    /**
     * 获取请求字节流的方法_按下松开
     * @param pairInfo 配对信息
     * @param pressInfo 按下松开信息，见 act_pressDown / act_pressUp
     */
    public static byte[] getRequestByte_press(byte[] pairInfo,byte pressInfo)
    {
        byte[]ret;

        byte[]length=new byte[]{5,0};
        byte type=Type_request;
        byte cmd=cmd_open;
        byte[]optData=new byte[4];
        byte checkSum;

        // pairInfo must hold at least four bytes, and only indices 0 to 3 are sent.
        optData=pairInfo;
        // XOR over bytes 2 to 10 of the packet, from the length field through pressInfo.
        checkSum= (byte) (length[0] ^ length[1] ^ type ^ cmd ^ optData[0] ^ optData[1] ^ optData[2] ^ optData[3] ^ pressInfo);


        ret=new byte[]{start1,start2,length[0],length[1],type,cmd,optData[0],optData[1],optData[2],optData[3],pressInfo,checkSum};

        return ret;
    }
}
