/*
 * Decodes the command 0x60 reply into a DevPositionInfoBean. commCheck runs first, and a nonzero
 * error code is logged and the response returned with no bean. Otherwise fixed offsets yield a raw
 * 4-byte time, scaled latitude and longitude with separate hemisphere bytes, a satellite count and
 * two raw altitude bytes.
 */
package com.brivovex.ble.bean;

import com.solteto.commonlib.utils.ObjectUtils;
import com.vise.log.ViseLog;

public class BleGetPositionResponse extends BlePackBase implements ICodeInfo {

    /**
     * 18 = 1 result code + 17 payload bytes: 4 time, 4 latitude, 1 N/S, 4 longitude, 1 E/W, 1
     * satellites, 2 altitude. The total of 25 adds the header and checksum.
     */
    private static int rsp_data_len = 18;
    private byte data_rsp;


    private DevPositionInfoBean devPositionInfoBean;

    public DevPositionInfoBean getDevPositionInfoBean() {
        return devPositionInfoBean;
    }

    public void setDevPositionInfoBean(DevPositionInfoBean devPositionInfoBean) {
        this.devPositionInfoBean = devPositionInfoBean;
    }

    /**
     * 解析获取设备位置信息的应答包
     */

    public static BleGetPositionResponse translate(byte[] data) {
        BleGetPositionResponse response = new BleGetPositionResponse();
        commCheck(response, data);
        if (response.getErrorCode() != 0) {
            ViseLog.i("ble rsp check err : " + response.getErrorCode());
            return response;
        }

        //散发数据内容集
        DevPositionInfoBean info = new DevPositionInfoBean();
        response.setDevPositionInfoBean(info);

        //UTC 4字节
        byte[] utc_bytes = new byte[4];
        // The time bytes are kept raw. Their interpretation is left to the bean's users.
        System.arraycopy(data, 7, utc_bytes, 0, 4);
        info.setUtc_bytes(utc_bytes);

        //纬度 4 字节
        byte[] LATITUDE_bytes = new byte[4];
        System.arraycopy(data, 11, LATITUDE_bytes, 0, 4);
        // Byte order follows ObjectUtils.bytesToInt. The raw integer is stored alongside the
        // scaled value.
        int data_str_LATITUDE = ObjectUtils.bytesToInt(LATITUDE_bytes, 0);
        info.setLatitude_raw(data_str_LATITUDE);
        // Degrees are the raw value divided by 100000, so 3123456 becomes 31.23456. The sign is
        // not applied here; hemisphere stays in the indicator byte.
        info.setLatitude((double) data_str_LATITUDE / 100000);

        //纬度指示 0：北纬，非0：南纬
        byte LATITUDE_IND = data[7 + 4 + 4];
        info.setIndicatorNS(LATITUDE_IND);

        //经度 4 字节
        byte[] LONGITUDE_bytes = new byte[4];
        // Index 16 follows the one-byte N/S indicator at 15.
        System.arraycopy(data, 16, LONGITUDE_bytes, 0, 4);
        int data_str_LONGITUDE = ObjectUtils.bytesToInt(LONGITUDE_bytes, 0);
        info.setLongitude_raw(data_str_LONGITUDE);
        info.setLongitude((double) data_str_LONGITUDE / 100000);

        //经度指示 0：东经，非0：西径
        byte LONGITUDE_IND = data[7 + 4 + 4 + 1 + 4];
        info.setIndicatorEW(LONGITUDE_IND);

        //卫星数量
        byte data_str_sate_count = data[7 + 4 + 4 + 1 + 4 + 1];
        info.setSatellites(data_str_sate_count);

        //海拔 2字节
        byte[] alt = new byte[2];
        // Indexes 22–23 are the last payload bytes before the checksum at 24, and are kept raw.
        System.arraycopy(data, 22, alt, 0, 2);
        info.setAltitude(alt);

        return response;
    }

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    @Override
    public int getCodeAllLen() {
        return 25;
    }

    @Override
    public byte getCodeCMDByte() {
        return 0x60;
    }
}
