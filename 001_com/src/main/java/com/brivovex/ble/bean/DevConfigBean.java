/*
 * Holds a device configuration and turns it into bytes in two forms. The configuration is a model
 * string, a style byte and fifteen two-byte settings. getBytes and getItemCheckSum work on model
 * bytes the caller has already decoded, as BleSetConfigRequest does. getBytes2 and
 * getItemCheckSum2 serialize and XOR the other fields in a fixed order.
 */
package com.brivovex.ble.bean;

public class DevConfigBean {

    public String model;
    public byte style = 0;
    /**
     * getBytes2 and getItemCheckSum2 read indexes 0 and 1 of every such array. Replacing one with
     * a null or one-element array makes both throw.
     */
    public byte[] mode = new byte[2];
    public byte[] clickHoldDelay = new byte[2];
    public byte[] clickGapDelay = new byte[2];
    public byte[] powerOnDelay = new byte[2];
    public byte[] powerOffDelay = new byte[2];
    public byte[] openDelay = new byte[2];
    public byte[] lockDelay = new byte[2];
    public byte[] trunkDelay = new byte[2];
    public byte[] near = new byte[2];
    public byte[] mid = new byte[2];
    public byte[] far = new byte[2];
    public byte[] custom1 = new byte[2];
    public byte[] custom2 = new byte[2];
    public byte[] custom3 = new byte[2];
    public byte[] custom4 = new byte[2];

    /**
     * Signed bytes: (byte)(-69) is 0xBB read unsigned, and the second byte of each pair is zero.
     */
    public static byte[] senseNearValue = {(byte)(-69),0x00};
    public static byte[] senseMiddleValue = {(byte)(-73),0x00};
    public static byte[] senseFarValue = {(byte)(-76),0x00};

    public static byte senseEnValue = (byte)(-68);

    /**
     * (byte)255 wraps to -1, i.e. 0xFF.
     */
    public static byte unEnableValue = (byte)(255);


    private final byte[] staticCommandBytes = {(byte)255,(byte)255,(byte)255,(byte)255,(byte)255,(byte)255,(byte)255,(byte)255,(byte)255};

    /**
     * Returns the decoded model bytes as given; none of the other fields are included in this
     * form.
     */
    public byte[] getBytes(byte[] modelBytes){
        return modelBytes;
    }

    public byte getItemCheckSum(byte[] modelBytes) {
        // The test is on the model string, not on modelBytes, so a null or empty model gives 0
        // whatever array is passed. Otherwise the result is the XOR of every byte; for example
        // {0x12, 0x34} gives 0x26.
        if (model == null || model.isEmpty()) {
            return 0x00;
        }
        byte sda = 0;
        for (int i = 0; i < modelBytes.length; i++) {
            sda ^= modelBytes[i];
        }
        return sda;
    }

    public byte getItemCheckSum2(){
        // XORs the same 31 bytes that getBytes2 writes, so it equals the XOR of getBytes2's
        // output. A bean left at its defaults gives 0.
        int result = style^mode[0]^mode[1]^
                clickHoldDelay[0]^clickHoldDelay[1]^
                clickGapDelay[0]^clickGapDelay[1]^
                powerOnDelay[0]^powerOnDelay[1]^
                powerOffDelay[0]^powerOffDelay[1]^
                openDelay[0]^openDelay[1]^
                lockDelay[0]^lockDelay[1]^
                trunkDelay[0]^trunkDelay[1]^
                near[0]^near[1]^
                mid[0]^mid[1]^
                far[0]^far[1]^
                custom1[0]^custom1[1]^
                custom2[0]^custom2[1]^
                custom3[0]^custom3[1]^
                custom4[0]^custom4[1];
        return (byte)result;
    }

    public byte[] getBytes2(){
        // 1 style byte plus fifteen 2-byte fields makes 31 bytes, written in declaration order
        // from mode to custom4.
        byte[] tmpBytes = new byte[1+2+2+2+2+2+2+2+2+2+2+2+2+2+2+2];
        tmpBytes[0] = style;
        tmpBytes[0+1] = mode[0];
        tmpBytes[1+1] = mode[1];
        tmpBytes[2+1] = clickHoldDelay[0];
        tmpBytes[3+1] = clickHoldDelay[1];
        tmpBytes[4+1] = clickGapDelay[0];
        tmpBytes[5+1] = clickGapDelay[1];
        tmpBytes[6+1] = powerOnDelay[0];
        tmpBytes[7+1] = powerOnDelay[1];
        tmpBytes[8+1] = powerOffDelay[0];
        tmpBytes[9+1] = powerOffDelay[1];
        tmpBytes[10+1] = openDelay[0];
        tmpBytes[11+1] = openDelay[1];
        tmpBytes[12+1] = lockDelay[0];
        tmpBytes[13+1] = lockDelay[1];
        tmpBytes[14+1] = trunkDelay[0];
        tmpBytes[15+1] = trunkDelay[1];
        tmpBytes[16+1] = near[0];
        tmpBytes[17+1] = near[1];
        tmpBytes[18+1] = mid[0];
        tmpBytes[19+1] = mid[1];
        tmpBytes[20+1] = far[0];
        tmpBytes[21+1] = far[1];
        tmpBytes[22+1] = custom1[0];
        tmpBytes[23+1] = custom1[1];
        tmpBytes[24+1] = custom2[0];
        tmpBytes[25+1] = custom2[1];
        tmpBytes[26+1] = custom3[0];
        tmpBytes[27+1] = custom3[1];
        tmpBytes[28+1] = custom4[0];
        tmpBytes[29+1] = custom4[1];

        return tmpBytes;
    }

}
