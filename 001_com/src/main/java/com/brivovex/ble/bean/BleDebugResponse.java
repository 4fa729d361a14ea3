/*
 * Parses the answer to command 0x40 into a byte array. The shared debug check runs first, and a
 * nonzero error code returns the response before any copying. On success the payload after index 7
 * is copied out, clamped to the bytes that actually arrived.
 */
package com.brivovex.ble.bean;

public class BleDebugResponse extends BlePackBase implements ICodeInfo {

    private static int rsp_data_len = 201;
    private byte data_rsp;
    /**
     * Starts as a 200-byte buffer (rsp_data_len minus the result code), but a successful translate
     * replaces it with an array sized to the received payload.
     */
    private byte strData[] = new byte[rsp_data_len-1];

    public byte[] getStrData() {
        return strData;
    }

    public void setStrData(byte[] strData) {
        this.strData = strData;
    }

    /**
     * 解析调试指令的应答包
     */
    public static BleDebugResponse translate(byte[] data) {
        BleDebugResponse response = new BleDebugResponse();
        commCheck_forDebugCMD(response, data);
        if (response.getErrorCode() != 0) {
            return response;
        }

        //获取逻辑层数据集的总长度 (less the result code byte)
        int dataLen = BlePackBase.getDataLen(data) - 1;
        // Counts the bytes present after index 7, never below zero, so a short packet cannot make
        // arraycopy read past the end.
        int available = Math.max(0, data.length - 7);
        // Example: a length field giving 10 yields dataLen 9; with a 15-byte packet only 8 bytes
        // are available, so 8 are copied.
        dataLen = Math.max(0, Math.min(dataLen, available));
        byte[] strData = new byte[dataLen];
        System.arraycopy(data, 7, strData, 0, dataLen);
        response.setStrData(strData);

        return response;

    }

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    @Override
    public int getCodeAllLen() {
        return 208;
    }

    @Override
    public byte getCodeCMDByte() {
        return 0x40;//调试指令的包类型码
    }
}
