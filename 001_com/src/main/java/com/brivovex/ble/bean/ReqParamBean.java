/*
 * Carries a 38-byte UUID buffer and a calibration action code byte.
 */
package com.brivovex.ble.bean;

public class ReqParamBean {

    public static int UUID_LEN = 38;
    public byte[] UUID = new byte[UUID_LEN];

    public byte SensitivityCalibration_actCode;
}
