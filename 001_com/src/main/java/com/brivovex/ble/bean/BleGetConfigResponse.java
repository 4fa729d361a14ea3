/*
 * Parses the command 0x06 reply into a DevConfigBean. commCheck runs first, and any nonzero error
 * code returns the response with no bean attached. Otherwise one style byte and fifteen two-byte
 * fields are copied from fixed offsets into arrays the bean already owns.
 */
package com.brivovex.ble.bean;

public class BleGetConfigResponse extends BlePackBase implements ICodeInfo {

    /**
     * 32 = 1 result code + 1 style byte + 15 fields × 2 bytes.
     */
    private static int rsp_data_len = 32;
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

        // The bean is attached before it is filled, so it exists on the response only when the
        // check passed.
        DevConfigBean devConfigBean = new DevConfigBean();
        response.setDevConfigBean(devConfigBean);

        // Offsets here count from the payload at data[7]: style at 7, then fifteen two-byte fields from
        // 8 to 36, before the checksum at 38 = 6 + rsp_data_len (the result code is counted). A
        // destination field under two bytes makes System.arraycopy throw.
        devConfigBean.style = data[7];
        // Each field is kept as its two raw bytes. No number is formed here, so byte order is left
        // to whoever reads the bean.
        System.arraycopy(data, 8, devConfigBean.mode, 0, 2);
        System.arraycopy(data, 10, devConfigBean.clickHoldDelay, 0, 2);
        System.arraycopy(data, 12, devConfigBean.clickGapDelay, 0, 2);
        System.arraycopy(data, 14, devConfigBean.powerOnDelay, 0, 2);
        System.arraycopy(data, 16, devConfigBean.powerOffDelay, 0, 2);
        System.arraycopy(data, 18, devConfigBean.openDelay, 0, 2);
        System.arraycopy(data, 20, devConfigBean.lockDelay, 0, 2);
        System.arraycopy(data, 22, devConfigBean.trunkDelay, 0, 2);
        System.arraycopy(data, 24, devConfigBean.near, 0, 2);
        System.arraycopy(data, 26, devConfigBean.mid, 0, 2);
        System.arraycopy(data, 28, devConfigBean.far, 0, 2);
        System.arraycopy(data, 30, devConfigBean.custom1, 0, 2);
        System.arraycopy(data, 32, devConfigBean.custom2, 0, 2);
        System.arraycopy(data, 34, devConfigBean.custom3, 0, 2);
        System.arraycopy(data, 36, devConfigBean.custom4, 0, 2);

        return response;

    }

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    @Override
    public int getCodeAllLen() {
        // The total frame length comes from a constant in the base class, unlike the literal
        // totals in the sibling responses.
        return Len_GetConfig_rsp;
    }

    @Override
    public byte getCodeCMDByte() {
        return 0x06;
    }
}
