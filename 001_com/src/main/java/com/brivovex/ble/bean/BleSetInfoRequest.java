/*
 * Builds the 22-byte request for command 0x04, laid out like the 0x05 request. Start bytes, 0x0F
 * 0x00, a zero byte and the command are followed by chipIDLenth ID bytes and the SetDevInfoBean
 * bytes, with the checksum at index 21.
 */
package com.brivovex.ble.bean;

/**
 * 0x04
 */
public class BleSetInfoRequest extends BlePackBase {

    private SetDevInfoBean setDevInfoBean;

    private byte[] opt;
    public static int requestAllLen = 11+11;

    public static byte[] getRequestByte(byte[] chipID,int chipIDLenth ,SetDevInfoBean optIn) {
        byte[] cmdBytes = new byte[]{0x0F,0x00};

        byte item_rev_1 = 0;
        // Only the command byte differs from the 0x05 request. The ID plus info bytes should fill
        // indexes 6 to 20, the 15 that 0x0F counts.
        int sum = cmdBytes[0]^cmdBytes[1]^item_rev_1^0x04;
        for (int i=0;i<chipIDLenth;i++){
            sum ^= chipID[i];
        }
        // The info bytes count toward the checksum only through the bean's getItemCheckSum value,
        // not by XORing the copied array here.
        byte item_rev_14 = optIn.getItemCheckSum();
        sum ^= item_rev_14;
        byte checkSum = (byte)sum;

        byte[] requestData = new byte[requestAllLen];
        requestData[0] = start1;
        requestData[1] = start2;
        System.arraycopy(cmdBytes,0,requestData,2,2);
        requestData[4] = item_rev_1;
        requestData[5] = 0x04;

        System.arraycopy(chipID,0,requestData,5+1,chipIDLenth);
        byte[] infoBytes = optIn.getBytes();
        System.arraycopy(infoBytes,0,requestData,5+1+chipIDLenth,infoBytes.length);
        requestData[21] = checkSum;
        return requestData;
    }
}
