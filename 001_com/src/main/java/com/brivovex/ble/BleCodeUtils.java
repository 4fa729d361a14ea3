/*
 * Low-level BLE frame helpers: an XOR checksum over a byte buffer and conversion of a reversed MAC
 * byte array to colon-separated text, plus numeric codes for response-parsing failures.
 */
package com.brivovex.ble;

import com.vise.baseble.utils.HexUtil;

public class BleCodeUtils {
    public static int err_code_invalid_start = 1;
    public static int err_code_rsp_null = 2;
    public static int err_code_rsp_len_invalid = 3;
    public static int err_code_rsp_type_invalid = 4;
    public static int err_code_rsp_err = 5;
    public static int err_code_rsp_cmd_not_match = 6;
    public static int err_code_rsp_data_len_invalid = 7;
    public static int err_code_rsp_base_len_invalid = 8;
    public static int err_code_rsp_checkSum_invalid = 9;



    /**
     * XORs srcBytes[2] through srcBytes[len-1] and skips the first two bytes;
     * {0x10,0x20,0x01,0x02,0x04} with len 5 gives 0x07. A len of 2 or less returns 0, and a len
     * past the array throws ArrayIndexOutOfBoundsException.
     */
    public static byte aluCheckNum(byte[] srcBytes,int len){
        byte byte_xor=0x00;
        int i=2;
        for(;i<len;i++){
            byte_xor^=srcBytes[i];
        }
        return byte_xor;
    }


    /**
     * Walks from the last byte to the first, so {0x01,0x02,0x03} gives "03:02:01". The trailing
     * colon is dropped before returning, and null or empty input returns "".
     */
    public static String getMacStrFromBytes_little(byte[] mac_bytes){
        if(mac_bytes!=null&&mac_bytes.length>0){
            StringBuilder mac= new StringBuilder();
            for(int i=mac_bytes.length-1;i>=0;i--){
                mac.append(HexUtil.encodeHexStr(new byte[]{mac_bytes[i]},false));
                mac.append(":");
            }
            mac.deleteCharAt(mac.length()-1);
            return mac.toString();
        }
        return "";
    }
}
