/*
 * Builds an 11-byte device settings payload from two delays and four sense bytes, with an XOR
 * checksum over the same bytes.
 */
package com.brivovex.ble.bean;

public class SetDevInfoBean {
    public byte[] doorLock_delay = {(byte)0x90, 0x01};
    public byte[] powerLose_delay = {(byte)0x90, 0x01};

    /**
     * 0xff marks a value left unset; the sense fields start this way, while the delays start at
     * 0x90, 0x01.
     */
    public byte senseEn = (byte)0xff;
    public byte[] senseNear = {(byte)0xff,(byte)0xff};
    public byte[] senseMiddle = {(byte)0xff,(byte)0xff};
    public byte[] senseFar = {(byte)0xff,(byte)0xff};

    public static byte[] senseNearValue = {(byte)0xBB, 0x00};
    public static byte[] senseMiddleValue = {(byte)0xB7, 0x00};
    public static byte[] senseFarValue = {(byte)0xB4, 0x00};
    public static byte senseEnValue = (byte)0xbc;

    //未设定
    public static byte unEnableValue = (byte)0xFF;


    /**
     * 获取校验和
     * @return
     */
    public byte getItemCheckSum(){
        // Bytes widen to int with sign extension, but the cast back keeps only the low eight bits,
        // so the result equals the XOR of the 11 bytes; with the defaults, the delays cancel and
        // seven 0xff bytes leave 0xff.
        int sum = doorLock_delay[0] ^ doorLock_delay[1]
        ^ powerLose_delay[0] ^ powerLose_delay[1] ^ senseEn
        ^ senseNear[0] ^ senseNear[1]
        ^ senseMiddle[0] ^ senseMiddle[1] ^ senseFar[0] ^ senseFar[1]
                ;

        return (byte)sum;
    }

    /**
     * 获取字节数组
     * @return
     */
    public byte[] getBytes(){
        // Builds a new array on each call, in the same order the checksum uses.
        byte[] data = new byte[11];

        data[0] = doorLock_delay[0];
        data[1] = doorLock_delay[1];

        data[2] = powerLose_delay[0];
        data[3] = powerLose_delay[1];

        data[4] = senseEn;
        data[5] = senseNear[0];
        data[6] = senseNear[1];

        data[7] = senseMiddle[0];
        data[8] = senseMiddle[1];

        data[9] = senseFar[0];
        data[10] = senseFar[1];

        return data;
    }

    /**
     * @param setDevInfoBean 待设置的数据bean
     * @param devInfoBean 从蓝牙设备中读出来的数据bean
     */
    public static void translate(SetDevInfoBean setDevInfoBean, DevInfoBean devInfoBean) {

        // Copies only the auto-sense byte; the delays and distances keep their current values.
        setDevInfoBean.senseEn = devInfoBean.getData_str_auto_sense();
    }
}
