/*
 * Builds a command 0x51 request carrying two random bytes followed by the caller's imei bytes. The
 * frame is header, length, zero, command, random pair, imei, then a checksum. The checksum XORs
 * the fixed fields, the random bytes and every imei byte.
 */
package com.brivovex.ble.bean;

import com.solteto.commonlib.utils.ObjectUtils;
import com.solteto.commonlib.utils.SecureFunc;

public class BleGetInfoWithUUIDRequest extends BlePackBase {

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
    public static byte[] getRequestByte(byte[] imei) {
        // The length field is fixed at 40 whatever imei.length is. It equals the 2 random bytes
        // plus imei only when imei holds 38 bytes.
        byte data_len_1 = 0x28;
        byte data_len_2 = 0x00;

        byte cmdCode = 0x51;


        //生成随机数
        byte[] arrerandom1 = new byte[2];
        SecureFunc.getByteRandom(arrerandom1);
        byte rd1 = arrerandom1[0];
        byte rd2 = arrerandom1[1];

        byte checksum = (byte) (data_len_1 ^ data_len_2 ^ 0 ^ cmdCode ^ rd1 ^ rd2);
        // The imei's contribution is folded in after the header XOR. Since XOR is
        // order-independent, the result matches XORing every non-start byte in sequence.
        checksum = (byte) (ObjectUtils.XOR(imei) ^ checksum);

        //8字节包头 + imei + 1字节checksum
        int all_len = imei.length + 8 + 1;
        byte[] data = new byte[all_len];

        byte[] data_head = {
                start1, start2, data_len_1, data_len_2,
                0, cmdCode,
                rd1, rd2
        };

        System.arraycopy(data_head, 0, data, 0, data_head.length);

        // The imei starts at index 8, right after the random pair, and ends just before the
        // checksum slot.
        System.arraycopy(imei, 0, data, data_head.length, imei.length);

        data[data.length - 1] = checksum;
        return data;

    }

}
