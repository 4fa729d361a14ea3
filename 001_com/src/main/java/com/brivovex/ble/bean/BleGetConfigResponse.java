package com.brivovex.ble.bean;

public class BleGetConfigResponse extends BlePackBase implements ICodeInfo {

    private static int rsp_data_len = 31;
    private byte data_rsp;


    private DevConfigBean devConfigBean;

    public DevConfigBean getDevConfigBean() {
        return devConfigBean;
    }

    public void setDevConfigBean(DevConfigBean devConfigBean) {
        this.devConfigBean = devConfigBean;
    }

    /**
     * 解析获取设备配置的应答包
     */
    public static BleGetConfigResponse translate(byte[] data) {
        BleGetConfigResponse response = new BleGetConfigResponse();
        commCheck(response, data);
        if (response.getErrorCode() != 0) {
            return response;
        }

        DevConfigBean devConfigBean = new DevConfigBean();
        response.setDevConfigBean(devConfigBean);

        // Offsets here count from the start of data: style at 0, then fifteen two-byte fields from
        // 1 to 29, ending at 31 = rsp_data_len. A shorter array, or a destination field under two
        // bytes, makes System.arraycopy throw.
        devConfigBean.style = data[0];
        System.arraycopy(data, 1, devConfigBean.mode, 0, 2);
        System.arraycopy(data, 3, devConfigBean.clickHoldDelay, 0, 2);
        System.arraycopy(data, 5, devConfigBean.clickGapDelay, 0, 2);
        System.arraycopy(data, 7, devConfigBean.powerOnDelay, 0, 2);
        System.arraycopy(data, 9, devConfigBean.powerOffDelay, 0, 2);
        System.arraycopy(data, 11, devConfigBean.openDelay, 0, 2);
        System.arraycopy(data, 13, devConfigBean.lockDelay, 0, 2);
        System.arraycopy(data, 15, devConfigBean.trunkDelay, 0, 2);
        System.arraycopy(data, 17, devConfigBean.near, 0, 2);
        System.arraycopy(data, 19, devConfigBean.mid, 0, 2);
        System.arraycopy(data, 21, devConfigBean.far, 0, 2);
        System.arraycopy(data, 23, devConfigBean.custom1, 0, 2);
        System.arraycopy(data, 25, devConfigBean.custom2, 0, 2);
        System.arraycopy(data, 27, devConfigBean.custom3, 0, 2);
        System.arraycopy(data, 29, devConfigBean.custom4, 0, 2);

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
        return 0x06;
    }
}
