/*
 * Builds the 9-byte command 0x33 request whose two payload bytes come from stored settings.
 * "isRegionZh" picks the first byte, and the minor part of "fr_ver" picks the second. The frame
 * ends with an XOR checksum.
 */
package com.brivovex.ble.bean;

import com.brivovex.ble.BaseInitializer;
import com.brivovex.ble.SimpleConfig;

public class BleGetVerRequest extends BlePackBase {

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

        byte cmdCode = 0x33;

        byte ver1;
        byte ver2;
        // Defaults to false when the setting is absent, which selects 0xe1 below.
        boolean isZh = (Boolean) SimpleConfig.getParam(BaseInitializer.getInstance().instance,
                "isRegionZh",false);

        String fr_ver = (String) SimpleConfig.getParam(BaseInitializer.getInstance().instance,
                "fr_ver", "2.12");
        // Despite its name, this flag compares the number after the first dot with 12. "2.12"
        // gives 12 and true, so 0xc1; "2.9" gives 9, so 0xc0. A version with no dot throws
        // ArrayIndexOutOfBounds, and a non-numeric minor part throws NumberFormatException.
        boolean isRegionZh = Integer.parseInt(fr_ver.split("\\.")[1]) >= 12;

        // Only ver1 depends on isZh. ver2 is chosen the same way in both branches.
        if (isZh) {
            ver1 = (byte) 0xe0;
            ver2 = (byte) (isRegionZh ? 0xc1 : 0xc0);
        } else {
            ver1 = (byte) 0xe1;
            ver2 = (byte) (isRegionZh ? 0xc1 : 0xc0);
        }


        // The checksum includes both chosen version bytes, so it changes with the settings read
        // above.
        byte checksum = (byte) (data_len_1 ^ data_len_2 ^ 0 ^ cmdCode ^ ver1 ^ ver2);

        byte[] data = {
                start1, start2, data_len_1, data_len_2,
                0, cmdCode,
                ver1, ver2,
                checksum
        };
        return data;

    }

}
