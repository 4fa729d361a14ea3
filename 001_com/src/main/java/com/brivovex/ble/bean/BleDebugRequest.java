/*
 * Builds the fixed 11-byte request frame for command 0x40: header bytes, a length of 4, the
 * command, four zero payload bytes, then an XOR checksum.
 */
package com.brivovex.ble.bean;

public class BleDebugRequest extends BlePackBase {

    private byte[] data_rst;

    /**
     * 获取请求数据
     */
    public static byte[] getRequestByte() {
        byte data_len_1 = 4;
        byte data_len_2 = 0;
        byte cmdCode = 0x40;

        byte d1 = 0;
        byte d2 = 0;
        byte d3 = 0;
        byte d4 = 0;
        // The checksum XORs the length bytes, the zero byte at index 4, the command and the
        // payload, but not start1 and start2. With every data byte zero it equals 4 ^ 0x40 = 0x44.
        byte checksum = (byte) (data_len_1 ^ data_len_2 ^ 0 ^ cmdCode ^ d1 ^ d2 ^ d3 ^ d4);

        byte[] data = {
                start1, start2, data_len_1, data_len_2,
                0, cmdCode,
                d1, d2, d3, d4,
                checksum
        };
        return data;

    }


}
