/*
 * Builds the 9-byte command 0x02 request: header, a length of 2, the command, two fresh random
 * bytes and an XOR checksum.
 */
package com.brivovex.ble.bean;

import com.solteto.commonlib.utils.SecureFunc;

public class BleGetInfoRequest extends BlePackBase {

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
        byte data_len_1 = 0x02;
        byte data_len_2 = 0x00;

        byte cmdCode = 0x02;

        //生成随机数
        byte[] arrerandom1 = new byte[2];
        // Each call fills two new random bytes, so two requests built back to back usually differ
        // in both payload and checksum.
        SecureFunc.getByteRandom(arrerandom1);
        byte rd1 = arrerandom1[0];
        byte rd2 = arrerandom1[1];

        // The checksum covers the length bytes, the zero at index 4, the command and both random
        // bytes. The start bytes are excluded.
        byte checksum = (byte) (data_len_1 ^ data_len_2 ^ 0 ^ cmdCode ^ rd1 ^ rd2);

        byte[] data = {
                start1, start2, data_len_1, data_len_2,
                0, cmdCode,
                rd1, rd2,
                checksum
        };
        return data;

    }


}
