/*
 * Validates the 8-byte reply to a manage command, whose only data byte is the response code. The
 * command byte to match is passed in rather than fixed.
 */
package com.brivovex.ble.bean;

public class BleNFCRCManageResponse extends BlePackBase implements ICodeInfo
{
    private byte cmdCode = 0;

    /*=====================================
        定义和计算本包长度用的变量
     =====================================*/
    private static int rsp_data_len=1;

    public static BleNFCRCManageResponse translate(byte cmdCode, byte[]data_src)
    {
        BleNFCRCManageResponse info = new BleNFCRCManageResponse(cmdCode);

        commCheck(info,data_src);

        return info;
    }

	/**
	 * getCodeCMDByte returns this value, and commCheck requires byte 5 of the reply to equal it.
	 */
	public BleNFCRCManageResponse(byte _cmd) {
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
