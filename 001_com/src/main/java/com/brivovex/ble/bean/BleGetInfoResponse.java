/*
 * Decodes the command 0x02 reply into a DevInfoBean. commCheck runs first, and a nonzero error
 * code is logged and the response returned with no bean. Otherwise a chip ID, a BLE MAC and its
 * string form, single-byte state flags and three two-byte reserved fields are read at fixed
 * offsets starting at index 7.
 */
package com.brivovex.ble.bean;

import com.brivovex.ble.BleCodeUtils;
import com.vise.log.ViseLog;

public class BleGetInfoResponse extends BlePackBase implements ICodeInfo {

    /**
     * 25 = 1 result code + 24 payload bytes, indexes 7 through 30. The total of 32 adds 6 header
     * bytes and 1 checksum.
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

    public static BleGetInfoResponse translate(byte[] data) {
        BleGetInfoResponse response = new BleGetInfoResponse();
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
        // The display string is derived from the same six bytes stored in data_str_ble_mac, so the
        // two always describe one address.
        String macStrA = BleCodeUtils.getMacStrFromBytes_little(bleMac);
        info.setMacStr(macStrA);

        //1.模式 1
        byte mFWID_ID = data[7 + 12];//数据开始位置19
        info.setData_str_mode(mFWID_ID);

        //2.自动感应 1
        byte mFuncState = data[7 + 13];//数据开始位置20
        info.setData_str_auto_sense(mFuncState);

        //3.预留1 2（预留字段共用同一个数组）
        byte[] noUse01 = new byte[2];
        System.arraycopy(data, 7 + 14, noUse01, 0, 2);//数据开始位置21
        info.setData_str_no_use1(noUse01);

        //4.预留2 2
        System.arraycopy(data, 7 + 16, noUse01, 0, 2);//数据开始位置23
        info.setData_str_no_use2(noUse01);

        //5.低电量 1
        byte battery = data[7 + 18];//数据开始位置25
        info.setData_str_low_power(battery);

        //6.洗车 1
        byte mainCMD = data[7 + 19];//数据开始位置26
        info.setData_str_wash_mode(mainCMD);

        //7.车窗模式 1
        byte mainRST = data[7 + 20];//数据开始位置27
        info.setData_str_windows_mode(mainRST);

        //8.配对 1
        byte OTAFLAG = data[7 + 21];//数据开始位置28
        info.setData_str_pair_state(OTAFLAG);

        //9.预留3 2
        System.arraycopy(data, 7 + 22, noUse01, 0, 2);//数据开始位置29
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
        return 0x02;
    }
}
