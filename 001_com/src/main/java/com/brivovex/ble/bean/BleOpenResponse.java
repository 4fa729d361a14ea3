/*
 * Validates the 8-byte reply to cmd_open, whose only data byte is the response code. The outcome
 * is reported only through getErrorCode and getRspCode.
 */
package com.brivovex.ble.bean;

public class BleOpenResponse extends BlePackBase implements ICodeInfo
{
    /*=====================================
        定义和计算本包长度用的变量
     =====================================*/
    private static int rsp_data_len=1;

    public static BleOpenResponse translate(byte[]data_src)
    {
        BleOpenResponse info = new BleOpenResponse();

        commCheck(info,data_src);

        info.getErrorCode();

        return info;
    }

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    /**
     * 1 + 7 = 8 bytes.
     */
    @Override
    public int getCodeAllLen() {
        return rsp_data_len + Len_base_rsp;
    }

    @Override
    public byte getCodeCMDByte() {
        return cmd_open;
    }
}
