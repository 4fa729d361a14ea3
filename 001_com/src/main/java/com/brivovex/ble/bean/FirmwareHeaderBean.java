/*
 * Decodes a 16-byte firmware header into fixed fields and builds a version string from three of
 * its bytes.
 */
package com.brivovex.ble.bean;

public class FirmwareHeaderBean {
    public byte[] crc = new byte[4];
    public byte[] ver = new byte[2];
    public byte[] len = new byte[2];
    public byte[] uid = new byte[4];
    public byte[] crc_status = new byte[1];
    public byte[] sec_status = new byte[1];

    public String devVerStr;

    public byte[] rom_ver = new byte[2];


    public static int translate(FirmwareHeaderBean bean, byte[] data) {
        // Returns -1 for null or any length other than 16, -2 if a copy throws (for example on a
        // null bean, with earlier fields already overwritten), and 0 on success.
        if (data == null || data.length!=16) {
            return -1;
        }

        try {
            System.arraycopy(data, 0, bean.crc, 0, 4);
            System.arraycopy(data, 4, bean.ver, 0, 2);
            System.arraycopy(data, 6, bean.len, 0, 2);
            System.arraycopy(data, 8, bean.uid, 0, 4);

            System.arraycopy(data, 12, bean.crc_status, 0, 1);
            System.arraycopy(data, 13, bean.sec_status, 0, 1);

            System.arraycopy(data, 14, bean.rom_ver, 0, 2);
            // Example: ver bytes 0x03, 0x01 at offsets 4 and 5 and rom_ver[0] of 0x02 give
            // "V1.2.3".
            bean.devVerStr = "V"
                    + (int) (char) bean.ver[1]
                    + "."
                    + (int) (char) bean.rom_ver[0]
                    + "."
                    + (int) (char) bean.ver[0]
            ;

        } catch (Exception e) {
            e.printStackTrace();
            return  -2;
        }

        return 0;
    }
}
