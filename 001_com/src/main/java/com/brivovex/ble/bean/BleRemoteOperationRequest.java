/*
 * Builds the 13-byte request for command 0x67. The frame holds two start bytes, the pair 0x06
 * 0x00, a zero byte, the command byte, four fresh random bytes, the operation type, the action and
 * a final XOR checksum. The act_* constants are the action codes a caller can pass.
 */
package com.brivovex.ble.bean;

import com.solteto.commonlib.utils.SecureFunc;

/**
 * 0x67
 */
public class BleRemoteOperationRequest extends BlePackBase {

    public static byte freq_act = 0x01;
    public static byte act_open_short = 0x01;
    public static byte act_lock_short = 0x02;
    public static byte act_open_long = 0x03;
    public static byte act_lock_long = 0x04;

    public static byte[] getRequestByte(byte[] keyId, byte operType,byte action) {
        // 0x06 equals the six bytes between the command byte and the checksum: four random bytes,
        // operType and action.
        byte[] cmdBytes = new byte[]{0x06,0x00};
        byte[] rndbytes = new byte[4];
        SecureFunc.getByteRandom(rndbytes);

        byte item_rev_1 = 0;
        // The checksum XORs every byte from index 2 to 11, so the random bytes make it vary
        // between frames even for the same action.
        int sum = cmdBytes[0]^cmdBytes[1]^item_rev_1^0x67;
        sum ^= rndbytes[0];
        sum ^= rndbytes[1];
        sum ^= rndbytes[2];
        sum ^= rndbytes[3];
        sum ^= operType;
        sum ^= action;
        byte checkSum = (byte)sum;

        byte[] requestData = new byte[2+2+1+1+4+1+1+1];
        requestData[0] = start1;
        requestData[1] = start2;
        System.arraycopy(cmdBytes,0,requestData,2,2);
        requestData[4] = item_rev_1;
        requestData[5] = 0x67;
        requestData[5+1] = rndbytes[0];
        requestData[6+1] = rndbytes[1];
        requestData[7+1] = rndbytes[2];
        requestData[8+1] = rndbytes[3];
        requestData[9+1] = operType;
        requestData[10+1] = action;
        requestData[11+1] = checkSum;
        return requestData;
    }



}
