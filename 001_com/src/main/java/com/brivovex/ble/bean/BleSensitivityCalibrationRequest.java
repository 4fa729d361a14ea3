/*
 * Builds the 8-byte request for command 0x52, carrying the single byte data_rst and ending with an
 * XOR checksum.
 */
package com.brivovex.ble.bean;

/**
 * 0x52
 */
public class BleSensitivityCalibrationRequest extends BlePackBase {
    private byte data_rst;

    public byte getData_rst() {
        return data_rst;
    }

    public void setData_rst(byte data_rst) {
        this.data_rst = data_rst;
    }

    public static byte[] getRequestByte(byte data_rst) {
        byte[] cmdBytes = new byte[]{0x01,0x00};

        // Folding in 0x01, 0x00, the zero byte and 0x52 makes the checksum cover every byte from
        // index 2 to 6, i.e. everything after the start bytes.
        int sum = cmdBytes[0]^cmdBytes[1]^0^0x52;
        sum ^= data_rst;
        byte checkSum = (byte)sum;

        byte[] requestData = new byte[2+2+1+1+1+1];
        requestData[0] = start1;
        requestData[1] = start2;
        System.arraycopy(cmdBytes,0,requestData,2,2);
        requestData[4] = 0;
        requestData[5] = 0x52;
        requestData[5+1] = data_rst;

        requestData[7] = checkSum;
        return requestData;
    }

}
