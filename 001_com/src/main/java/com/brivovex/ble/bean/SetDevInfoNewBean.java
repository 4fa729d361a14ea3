/*
 * Builds an 11-byte settings payload carrying the wash mode, window mode, wash time and touch-open
 * bytes, followed by seven reserved 0xff bytes, plus an XOR checksum. The two translate overloads
 * seed the wash, window and touch bytes from a device-info bean, leaving the wash time and
 * reserved bytes as they are. getBytes and getItemCheckSum both read the current field values at
 * call time, so fields changed after translate are reflected in both.
 */
package com.brivovex.ble.bean;

/**
 * 下发设定后台的结构体
 */
public class SetDevInfoNewBean {

    public int infoType;              //当前设置的数据是哪个 0x01-代表洗车模式字节， 0x02-代表车窗模式字节， 0x03-代表触摸车门字节
    /**
     * getBytes copies all seven of these into the payload, so this array must keep at least seven
     * bytes.
     */
    public byte[] null_bytes = {(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff};  //其余保留的字节恒定设置取值为0xFF

    public byte washMode = (byte)0xff;      //0xf0-代表开启，              0xf1-代表关闭
    public byte windowsMode = (byte)0xff;   //0xf0-代表开启，              0xf1-代表关闭
    public byte washTime = (byte)0xff;      //洗车模式情况下，根据洗车时常设置开启多久
    /**
     * Read from the static touch_close at construction, so a later change to touch_close affects
     * only beans created afterwards.
     */
    public byte touchMode = SetDevInfoNewBean.touch_close;  //触摸开锁标识 0xf0:开启 0xf1:关闭

    //洗车模式下的时常取值
    public static byte washTime_half =(byte)0x01;
    public static byte washTime_one =(byte)0x02;
    public static byte washTime_two =(byte)0x04;
    public static byte washTime_three =(byte)0x06;
    public static byte washTime_four =(byte)0x08;
    public static byte washTime_six =(byte)0x0c;
    public static byte washTime_eight =(byte)0x10;

    //当前状态 0xf0-代表开启 0xf1-代表关闭
    public static byte washMode_close =(byte)0xf1;
    public static byte washMode_open =(byte)0xf0;
    public static byte windowMode_close =(byte)0xf1;
    public static byte windowMode_open =(byte)0xf0;
    public static byte touch_close =(byte)0xf1;
    public static byte touch_open =(byte)0xf0;

    /**
     * 获取校验和
     * @return
     */
    public byte getItemCheckSum(){
        // Covers washMode, windowsMode, washTime, touchMode and null_bytes[0] only. With the
        // defaults, four 0xff bytes cancel out and the 0xf1 from touchMode remains.
        int sum = washMode ^ windowsMode
                ^ washTime
                ^ touchMode
                ^ null_bytes[0];

        return (byte)sum;
    }

    /**
     * 获取字节数组
     * @return
     */
    public byte[] getBytes(){
        // Same 11-byte length as SetDevInfoBean's payload: four setting bytes in positions 0 to 3,
        // then the reserved bytes.
        byte[] data = new byte[11];

        data[0] = washMode;
        data[1] = windowsMode;
        data[2] = washTime;
        data[3] = touchMode;

        // Copies exactly seven bytes; if null_bytes is replaced with a shorter array, arraycopy
        // throws.
        System.arraycopy(null_bytes, 0,  data,4,  7);

        return data;
    }

    /**
     * @param setDevInfoBean 待设置的数据bean
     * @param devInfoBean2 从蓝牙设备中读出来的数据bean
     */
    public static void translate(SetDevInfoNewBean setDevInfoBean, DevInfoBean2 devInfoBean2) {
        // washTime is not copied and keeps its current value.
        setDevInfoBean.washMode = devInfoBean2.getData_str_wash_mode();
        setDevInfoBean.windowsMode = devInfoBean2.getData_str_windows_mode();
        setDevInfoBean.touchMode = devInfoBean2.getData_str_touch_open_state();
    }
    /**
     * @param setDevInfoBean 待设置的数据bean
     * @param devInfoBean2 从蓝牙设备中读出来的数据bean
     */
    public static void translate(SetDevInfoNewBean setDevInfoBean, DevInfoBean devInfoBean2) {
        // Makes the same three copies as the overload above; the compiler picks an overload by the
        // argument's static type.
        setDevInfoBean.washMode = devInfoBean2.getData_str_wash_mode();
        setDevInfoBean.windowsMode = devInfoBean2.getData_str_windows_mode();
        setDevInfoBean.touchMode = devInfoBean2.getData_str_touch_open_state();
    }
}
