/*
 * Parses the reply to command 0x52 through commCheck_noCheckRsp. Through ICodeInfo it reports a
 * one-byte payload, an 8-byte frame and the command byte given to its constructor.
 */
package com.brivovex.ble.bean;

/**
 * 0x52
 */
public class BleSensitivityCalibrationResponse extends BlePackBase implements ICodeInfo{

    private static int rsp_data_len = 1;
    private byte cmdCode = 0;

    public static BleSensitivityCalibrationResponse translate(byte[] data){
        // The command byte passed here is what getCodeCMDByte later returns.
        BleSensitivityCalibrationResponse dataRsp = new BleSensitivityCalibrationResponse((byte) 0x52);
        //0x52回复不校验
        commCheck_noCheckRsp(dataRsp, data);
        return dataRsp;
    }

    public BleSensitivityCalibrationResponse(byte cmdCode) {
        this.cmdCode = cmdCode;
    }

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    @Override
    public byte getCodeCMDByte() {
        return cmdCode;
    }

    @Override
    public int getCodeAllLen() {
        // 7 + 1 = 8 bytes in all.
        return 7+rsp_data_len;
    }
}
