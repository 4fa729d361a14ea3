/*
 * Builds the request for command 0x50 and classifies a pair of connection codes. The request
 * carries four chip-ID bytes, a pair_type code and a caller-supplied pair_data block. The frame is
 * 12 + pair_data.length bytes: start bytes, 0x2B 0x00, a zero byte, the command, the ID, the type,
 * the data, and a checksum in the last byte.
 */
package com.brivovex.ble.bean;

import com.solteto.commonlib.utils.ObjectUtils;

/**
 * 0x50
 */
public class BleSetAutoConnectRequest extends BlePackBase {
    public static byte pair_type_close = 0;
    public static byte pair_type_near = 1;
    public static byte pair_type_middle = 2;
    public static byte pair_type_far = 3;
    public static byte pair_type_more_near = 4;
    public static byte pair_type_more_far = 5;
    public static byte pair_err_cancel_pair_in_phone = 11;

    public static byte[] getRequestByte(byte[] chipID, byte pair_type,byte[] pair_data) {
        byte[] cmdBytes = new byte[]{0x2B,0x00};

        byte item_rev_1 = 0;
        int sum = cmdBytes[0]^cmdBytes[1]^item_rev_1^0x50;

        // only the first 4 bytes of the chip id are sent
        for (int i=0;i<4;i++){
            sum ^= chipID[i];
        }
        sum ^= pair_type;
        // pair_data enters the checksum through ObjectUtils.XOR after the chip ID and type. chipID
        // needs at least 4 bytes and pair_data must be non-null, or the loop or the length
        // calculation throws.
        byte checkSum = (byte)(sum ^ ObjectUtils.XOR(pair_data));

        byte[] requestData = new byte[2+2+1+1+4+1+pair_data.length+1];
        requestData[0] = start1;
        requestData[1] = start2;
        System.arraycopy(cmdBytes,0,requestData,2,2);
        requestData[4] = item_rev_1;
        requestData[5] = 0x50;

        System.arraycopy(chipID,0,requestData,5+1,4);
        requestData[5+1+4] = pair_type;
        System.arraycopy(pair_data,0,requestData,5+1+4+1,pair_data.length);
        requestData[requestData.length-1] = checkSum;
        return requestData;
    }

    /**
     * Both codes must be strictly positive. Java bytes are signed, so values 0x80 to 0xFF read as
     * negative and fail; for example (5, 0x90) gives false.
     */
    public static boolean isPairNormal(byte connStrCode01,byte connStrCode02){
        return connStrCode01>0 && connStrCode02>0;
    }

    /**
     * True when exactly one code is positive under signed comparison. (3, 0) and (-1, 2) give
     * true; (0, 0), (3, 4) and (3, -1) give false.
     */
    public static boolean isPairComplex(byte connStrCode01,byte connStrCode02){
        return connStrCode01>0 && connStrCode02==0 ||
                connStrCode01<=0 && connStrCode02>0;
    }

}
