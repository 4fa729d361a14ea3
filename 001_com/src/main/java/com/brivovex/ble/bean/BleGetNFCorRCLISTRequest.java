/*
 * Builds a 9-byte request whose command byte the caller chooses, followed by two random bytes and
 * an XOR checksum. The matching response parser acts on 0x61 and 0x64.
 */
package com.brivovex.ble.bean;

import com.solteto.commonlib.utils.SecureFunc;

public class BleGetNFCorRCLISTRequest extends BlePackBase {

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
    public static byte[] getRequestByte(byte cmdCode) {
        // The length field stays 2 for every command code, since the payload is always the two
        // random bytes.
        byte data_len_1 = 0x02;
        byte data_len_2 = 0x00;


        //生成随机数
        byte[] arrerandom1 = new byte[2];
        SecureFunc.getByteRandom(arrerandom1);
        byte rd1 = arrerandom1[0];
        byte rd2 = arrerandom1[1];

        // The caller's command byte is part of the checksum, so the same random pair gives
        // different checksums for different commands.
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
