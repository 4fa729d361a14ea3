/*
 * Builds the 8-byte command 0x06 request: header, a length of 1, the command, one zero payload
 * byte and an XOR checksum.
 */
package com.brivovex.ble.bean;

public class BleGetConfigRequest extends BlePackBase {

    private byte data_rst;

    public byte getData_rst() {
        return data_rst;
    }

    public void setData_rst(byte data_rst) {
        this.data_rst = data_rst;
    }

    /**
     * 获取请求数据
     */
    public static byte[] getRequestByte() {
        byte data_len_1 = 0x01;
        byte data_len_2 = 0x00;

        byte cmdCode = 0x06;
        byte d1 = 0x00;
        // The XOR covers the length bytes, the zero at index 4, the command and d1, giving 0x01 ^
        // 0x06 = 0x07.
        byte checksum = (byte) (data_len_1 ^ data_len_2 ^ 0 ^ cmdCode ^ d1);

        byte[] data = {
                start1, start2, data_len_1, data_len_2,
                0, cmdCode,
                d1,
                checksum};

        return data;

    }
}
