/*
 * Uses the same 12-byte layout as the open request, but the caller chooses the command byte. The
 * data is four pairing bytes and one action byte (act_* values), followed by a checksum XORed over
 * bytes 2 to 10.
 */
package com.brivovex.ble.bean;

public class BleOperRequest extends BlePackBase
{

    /**
     * rsp_ret:
     * 0：success
     * 1：fail
     */
    public static byte pair_success = 0;
    public static byte pair_fail = 1;

    /**
     *  act: 0：press down, 1：press up, 2：short press, 3：long press
     */
    public static byte act_pressDown=0;
    public static byte act_pressUp = 1;
    public static byte act_press_short = 2;
    public static byte act_press_long = 3;

    public static byte[] getRequestByte_press(byte cmd, byte[] pairInfo,byte pressInfo)
    {
        byte[]ret;

        byte[]length=new byte[]{5,0};
        byte type=Type_request;
        byte[]optData=new byte[4];
        byte checkSum;

        // pairInfo must have at least four bytes, and only the first four are sent. Data length 5
        // is those four bytes plus pressInfo.
        optData=pairInfo;
        checkSum= (byte) (length[0] ^ length[1] ^ type ^ cmd ^ optData[0] ^ optData[1] ^ optData[2] ^ optData[3] ^ pressInfo);


        ret=new byte[]{start1,start2,length[0],length[1],type,cmd,optData[0],optData[1],optData[2],optData[3],pressInfo,checkSum};

        return ret;
    }
}
