/*
 * Builds the 18-byte pairing request and classifies a pairing outcome from two signed bytes.
 */
package com.brivovex.ble.bean;

public class BlePairRequest extends BlePackBase
{
    /**
     * type: 0-close 1-near 2-middle 3-far 4-more near
     */
    public static byte pair_type_close = 0;
    public static byte pair_type_near = 1;
    public static byte pair_type_middle = 2;
    public static byte pair_type_far = 3;
    public static byte pair_type_more_near = 4;

    /**
     * 配对失败原因
     */
    public static byte pair_err_cancel_pair_in_phone = 0xB;

    /*================================================
        get request byte array
     ================================================*/
    public static byte[] getRequestByte(byte[]nfcAddr,byte type,byte[] usbAddress)
    {
        byte[]ret;
        // Data length 11 is four nfcAddr bytes, the type byte and six usbAddress bytes. nfcAddr
        // needs at least four bytes and usbAddress at least six; any extra bytes are not sent.
        byte[]length=new byte[]{11,0};
        byte pktType=Type_request;
        byte cmd= cmd_pair;
        byte checkSum;

        // XOR over every byte from index 2 through the last usbAddress byte.
        checkSum= (byte) (length[0] ^ length[1] ^ pktType ^ cmd ^ nfcAddr[0] ^ nfcAddr[1]
                ^ nfcAddr[2] ^ nfcAddr[3] ^ type ^ usbAddress[0] ^ usbAddress[1] ^ usbAddress[2]
                ^ usbAddress[3] ^ usbAddress[4] ^ usbAddress[5]);

        ret=new byte[]{start1,start2,length[0],length[1],pktType,cmd,nfcAddr[0],nfcAddr[1],nfcAddr[2],nfcAddr[3],type
                ,usbAddress[0],usbAddress[1],usbAddress[2],usbAddress[3],usbAddress[4],usbAddress[5],checkSum};
        return ret;
    }


    /*================================================
        判断配对是否成功
     ================================================*/
    public static boolean isPairNormal(byte rsp_ret, byte type)
    {
        // Both bytes must be positive. Java bytes are signed, so values 0x80 to 0xFF are negative
        // and fail. Example: 1 and 2 give true; 1 and 0 give false.
        return ((rsp_ret > 0) && (type > 0));
    }

    public static boolean isPairComplex(byte rsp_ret, byte type)
    {
        // True when one byte is positive and the other is not, except that a positive rsp_ret only
        // matches type 0. So 1,0 and 0,3 give true, while 1,2, 0,0 and 1,-1 give false. It is
        // never true together with isPairNormal.
        return ((rsp_ret > 0) && (type == 0)) || ((rsp_ret <= 0) && (type > 0));
    }
}
