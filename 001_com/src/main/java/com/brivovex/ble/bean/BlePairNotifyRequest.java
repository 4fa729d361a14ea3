/*
 * Builds the 8-byte cmd_pair_notify request carrying one result byte, such as pair_success or
 * pair_fail.
 */
package com.brivovex.ble.bean;

public class BlePairNotifyRequest extends BlePackBase
{
    /**
     * rsp_ret:
     * 0：success
     * 1：fail
     */
    public static byte pair_success = 0;
    public static byte pair_fail = 1;

    /*================================================
        get request byte array
     ================================================*/
    public static byte[] getRequestByte(byte rsp_ret)
    {
        byte[]ret;
        byte[]length=new byte[]{1,0};
        byte type=Type_request;
        byte cmd=cmd_pair_notify;
        byte optData=rsp_ret;
        byte checkSum;

        // With rsp_ret 0 the checksum is 1 ^ 0 ^ 0 ^ 0x32 ^ 0 = 0x33.
        checkSum= (byte) (length[0] ^ length[1] ^ type ^ cmd ^ optData);

        ret=new byte[]{start1,start2,length[0],length[1],type,cmd,optData,checkSum};
        return ret;
    }
}
