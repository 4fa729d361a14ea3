/*
 * Validates the 8-byte reply to an operation command, whose only data byte is the response code.
 * The command byte to match comes from the constructor.
 */
package com.brivovex.ble.bean;

public class BleOperResponse extends BlePackBase implements ICodeInfo
{
    private byte cmdCode = 0;

    /*=====================================
        定义和计算本包长度用的变量
     =====================================*/
    private static int rsp_data_len=1;

    public static BleOperResponse translate(byte cmdCode, byte[]data_src)
    {
        BleOperResponse info = new BleOperResponse(cmdCode);

        commCheck(info,data_src);

        return info;
    }

	/**
	 * getCodeCMDByte returns this value, so commCheck rejects replies whose byte 5 differs from
	 * it.
	 */
	public BleOperResponse(byte _cmd) {
        cmdCode = _cmd;
	}

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    @Override
    public int getCodeAllLen() {
        return rsp_data_len + Len_base_rsp;
    }

    @Override
    public byte getCodeCMDByte() {
        return cmdCode;
    }
}
