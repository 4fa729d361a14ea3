/*
 * Parses a 9-byte notification from the device: a result byte at index 6, a count byte at index 7,
 * then the checksum. translate validates with commCheck_noCheckRsp, which skips the packet-type
 * and result-code tests, so a nonzero byte 6 is not treated as an error.
 */
package com.brivovex.ble.bean;

public class BleNFCRCNotifyRespFromDev extends BlePackBase implements ICodeInfo
{
    /*================================================
        data opt & success data result
     ================================================*/
    public static final byte act_add_OK=0;
    public static final byte act_dev_exist=1;
    public static final byte act_add_fail=2;

    /*=====================================
        定义和计算本包长度用的变量
     =====================================*/
    private static int rsp_data_len=2;
    private byte cmdCode = 0;
    private byte notifyResCode = 0;
    private byte cart_num=0;

    /*=====================================
        get / set
     =====================================*/
    public byte getNotifyResCode() {
		return notifyResCode;
	}

	public void setNotifyResCode(byte notifyResCode) {
		this.notifyResCode = notifyResCode;
	}

	public byte getCart_num() {
		return cart_num;
	}

	public void setCart_num(byte cart_num) {
		this.cart_num = cart_num;
	}

    public static BleNFCRCNotifyRespFromDev translate(byte _cmdCode, byte[]_dataSrc)
    {
        BleNFCRCNotifyRespFromDev info = new BleNFCRCNotifyRespFromDev(_cmdCode);
        commCheck_noCheckRsp(info,_dataSrc);

        // The fields are read even when validation failed, so callers must check getErrorCode
        // before trusting them. The length guards only keep the reads in bounds: a 7-byte packet
        // sets notifyResCode and leaves cart_num 0.
        if((_dataSrc != null) && (_dataSrc.length >= Len_base_rsp)) {
        	info.setNotifyResCode(_dataSrc[6]);
        }

        if((_dataSrc != null) && (_dataSrc.length > 7)) {
        	info.setCart_num(_dataSrc[7]);
        }

        info.getErrorCode();

        return info;
    }

	/**
	 * Byte 5 of the packet must equal this value for validation to pass.
	 */
	public BleNFCRCNotifyRespFromDev(byte _cmdCode) {
        cmdCode = _cmdCode;
	}

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    /**
     * 2 + 7 = 9 bytes: the fixed bytes plus the result and count bytes.
     */
    @Override
    public int getCodeAllLen() {
        return rsp_data_len + Len_base_rsp;
    }

    @Override
    public byte getCodeCMDByte() {
        return cmdCode;
    }
}
