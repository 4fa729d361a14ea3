/*
 * Decodes the command 0x51 reply into a DevInfoBean. It uses the same 32-byte frame and the same
 * chip-ID and MAC layout as the plain info reply, but the state bytes differ: a lock state at 21,
 * touch state at 29, and reserved fields of one, two and one byte. A nonzero error code from
 * commCheck is logged and returned with no bean.
 */
package com.brivovex.ble.bean;

import com.brivovex.ble.BleCodeUtils;
import com.vise.log.ViseLog;

public class BleGetInfoWithUUIDResponse extends BlePackBase implements ICodeInfo {

    /**
     * 25 = 1 result code + 24 payload bytes at indexes 7–30, with the total of 32 adding the 6
     * header bytes and the checksum.
     */
    private static int rsp_data_len = 25;
    private byte data_rsp;
    private DevInfoBean devInfoBean;

    public DevInfoBean getDevInfoBean() {
        return devInfoBean;
    }

    public void setDevInfoBean(DevInfoBean devInfoBean) {
        this.devInfoBean = devInfoBean;
    }

    /**
     * 解析获取设备的基本信息的应答包
     */

    public static BleGetInfoWithUUIDResponse translate(byte[] data) {
        BleGetInfoWithUUIDResponse response = new BleGetInfoWithUUIDResponse();
        commCheck(response, data);

        if (response.getErrorCode() != 0) {
            ViseLog.i("ble rsp check err : " + response.getErrorCode());
            return response;
        }
        //散发数据内容集
        DevInfoBean info = new DevInfoBean();
        response.setDevInfoBean(info);


        //芯片ID 6
        byte[] macByte = new byte[6];
        System.arraycopy(data, 7 + 0, macByte, 0, 6);//数据开始位置7
        info.setData_str_chipId(macByte);

        //ble Mac地址 6，低字节在前面
        byte[] bleMac = new byte[6];
        System.arraycopy(data, 7 + 6, bleMac, 0, 6);//数据开始位置13
        info.setData_str_ble_mac(bleMac);
        // The string comes from the same bytes as data_str_ble_mac.
        String macStrA = BleCodeUtils.getMacStrFromBytes_little(bleMac);
        info.setMacStr(macStrA);

        //1.模式 1
        byte mFWID_ID = data[7 + 12];//数据开始位置19
        info.setData_str_mode(mFWID_ID);

        //2.自动感应 1
        byte mFuncState = data[7 + 13];//数据开始位置20
        info.setData_str_auto_sense(mFuncState);

        //3.锁开关状态 1
        byte lockState = data[7 + 14];//数据开始位置21
        info.setData_str_lock_open_state(lockState);

        //4.预留1 1
        byte[] noUse01 = new byte[1];
        System.arraycopy(data, 7 + 15, noUse01, 0, 1);//数据开始位置22
        info.setData_str_no_use1(noUse01);

        //5.预留2 2
        byte[] noUse02 = new byte[2];
        System.arraycopy(data, 7 + 16, noUse02, 0, 2);//数据开始位置23
        info.setData_str_no_use2(noUse02);

        //6.低电量 1
        byte battery = data[7 + 18];//数据开始位置25
        info.setData_str_low_power(battery);

        //7.洗车 1
        byte mainCMD = data[7 + 19];//数据开始位置26
        info.setData_str_wash_mode(mainCMD);

        //8.车窗模式 1
        byte mainRST = data[7 + 20];//数据开始位置27
        info.setData_str_windows_mode(mainRST);

        //9.配对 1
        byte OTAFLAG = data[7 + 21];//数据开始位置28
        info.setData_str_pair_state(OTAFLAG);

        //10.触摸开关状态 1
        byte touchState = data[7 + 22];//数据开始位置29
        info.setData_str_touch_open_state(touchState);

        //11.预留3 1（与预留1共用同一个数组）
        System.arraycopy(data, 7 + 23, noUse01, 0, 1);//数据开始位置30
        info.setData_str_no_use3(noUse01);


        return response;

    }

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    @Override
    public int getCodeAllLen() {
        return 32;
    }

    @Override
    public byte getCodeCMDByte() {
        return 0x51;
    }
}
