/*
 * Builds the 8-byte reply the app sends for a device notification. It is marked Type_response,
 * puts the argument in the command slot at index 5 and adds one zero data byte.
 */
package com.brivovex.ble.bean;

public class BleNFCRCNotifyRsp2Dev extends BlePackBase
{
    private byte data_rst;

    /*========================================
        get byte array for request
     ========================================*/
    public static byte[] getRequestByte(byte pairInfo)
    {
        byte[] ret;
        byte[] length = new byte[]{1,0};
        byte type = Type_response;
        byte[] optData = new byte[1];

        // Seven fixed bytes (two start, two length, type, command, checksum) plus one data byte.
        ret = new byte[7+optData.length];
        int iOffset = 0;

        ret[iOffset++] = start1;
        ret[iOffset++] = start2;
        ret[iOffset++] = length[0];
        ret[iOffset++] = length[1];
        ret[iOffset++] = type;
        ret[iOffset++] = pairInfo;

        byte calCheckSum = 0;
        // optData[0] is always 0, so it does not change the XOR. The checksum works out to 1 ^ 0 ^
        // 1 ^ pairInfo = pairInfo.
        calCheckSum = (byte) (length[0] ^ length[1] ^ type ^ pairInfo ^ optData[0]);

        ret[iOffset++]=optData[0];
        ret[iOffset++]=calCheckSum;

        return ret;
    }
}
