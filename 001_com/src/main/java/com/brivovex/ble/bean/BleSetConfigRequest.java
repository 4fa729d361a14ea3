/*
 * Builds the fixed 42-byte request for command 0x07. The chip ID and the model, decoded from its
 * hex string, are packed after the six header bytes, and an XOR checksum goes in the last byte.
 */
package com.brivovex.ble.bean;

import com.vise.baseble.utils.HexUtil;

/**
 * 0x07
 */
public class BleSetConfigRequest extends BlePackBase {

    private DevConfigBean devConfigBean;

    private byte[] opt;
    public static int requestAllLen = 11+31;

    public static byte[] getRequestByte(byte[] chipID,int chipIDLenth ,DevConfigBean optIn) {
        byte[] cmdBytes = new byte[]{0x23,0x00};

        byte item_rev_1 = 0;
        int sum = cmdBytes[0]^cmdBytes[1]^item_rev_1^0x07;
        for (int i=0;i<chipIDLenth;i++){
            sum ^= chipID[i];
        }
        byte[] model = HexUtil.hexStringToBytes(optIn.model);
        // A model string HexUtil cannot decode yields the one-byte array {0} instead of a frame,
        // which is distinguishable from a real frame by its length.
        if (model==null){
            return new byte[]{0};
        }
        byte item_rev_14 = optIn.getItemCheckSum(model);
        sum ^= item_rev_14;
        byte checkSum = (byte)sum;

        byte[] requestData = new byte[requestAllLen];
        requestData[0] = start1;
        requestData[1] = start2;
        System.arraycopy(cmdBytes,0,requestData,2,2);
        requestData[4] = item_rev_1;
        requestData[5] = 0x07;

        System.arraycopy(chipID,0,requestData,5+1,chipIDLenth);
        byte[] configBytes = optIn.getBytes(model);
        System.arraycopy(configBytes,0,requestData,5+1+chipIDLenth,configBytes.length);
        // Index 41 is the last of 42 bytes. Unfilled bytes between the model and the checksum stay
        // zero, which leaves the XOR unchanged. chipIDLenth plus the model length must fit in
        // indexes 6 to 40.
        requestData[41] = checkSum;
        return requestData;
    }
}
