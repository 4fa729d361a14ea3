/*
 * Parses the fixed 13-byte reply to the version query and copies its five version bytes into a
 * DevVersionBean. translate(byte[]) runs the shared commCheck validation, which takes its lengths
 * and command byte from this class's ICodeInfo methods. It fills the fields only when the error
 * code stays 0. translate(res, devVer) then copies those fields out and builds the display string.
 */
package com.brivovex.ble.bean;

public class BleGetVerResponse extends BlePackBase implements ICodeInfo
{
    private byte data_rsp;
    private byte data_str_app_first_ver;
    private byte data_str_protocol;
    private byte data_str_app_ver;
    private byte data_str_hard_first_ver;
    private byte data_str_hard_ver;

    /*=====================================
        定义和计算本包长度用的变量
     =====================================*/
    private static int rsp_data_len=6;

    /*=====================================
        get / set
     =====================================*/
    public byte getData_rsp() {
        return data_rsp;
    }

    public byte getData_str_app_first_ver() {
        return data_str_app_first_ver;
    }

    public void setData_str_app_first_ver(byte data_str_app_first_ver) {
        this.data_str_app_first_ver = data_str_app_first_ver;
    }

    public byte getData_str_protocol() {
        return data_str_protocol;
    }

    public void setData_str_protocol(byte data_str_protocol) {
        this.data_str_protocol = data_str_protocol;
    }

    public byte getData_str_app_ver() {
        return data_str_app_ver;
    }

    public void setData_str_app_ver(byte data_str_app_ver) {
        this.data_str_app_ver = data_str_app_ver;
    }

    public byte getData_str_hard_first_ver() {
        return data_str_hard_first_ver;
    }

    public void setData_str_hard_first_ver(byte data_str_hard_first_ver) {
        this.data_str_hard_first_ver = data_str_hard_first_ver;
    }

    public byte getData_str_hard_ver() {
        return data_str_hard_ver;
    }

    public void setData_str_hard_ver(byte data_str_hard_ver) {
        this.data_str_hard_ver = data_str_hard_ver;
    }

    /**
     * On any validation failure the version fields stay 0 and only getErrorCode is nonzero.
     */
    public static BleGetVerResponse translate(byte[]data_src)
    {
        BleGetVerResponse info = new BleGetVerResponse();

        commCheck(info,data_src);
        if(info.getErrorCode()!= 0)
            return info;

        // commCheck has already forced the length to 13, so indices 7 to 11 are in range. Byte 6
        // is the response code and byte 12 is the checksum.
        info.setData_str_app_first_ver(data_src[7]);
        info.setData_str_protocol(data_src[8]);
        info.setData_str_app_ver(data_src[9]);
        info.setData_str_hard_first_ver(data_src[10]);
        info.setData_str_hard_ver(data_src[11]);

        return info;
    }
    /**
     * Copies all five version bytes into devVer but builds the text from only the first three, so
     * the two hardware bytes are left out of the string. devVerStr2 and devVerStr end up holding
     * the same string.
     */
    public static void translate(BleGetVerResponse res,DevVersionBean devVer)
    {
        devVer.data_str_app_first_ver = res.getData_str_app_first_ver();
        devVer.data_str_protocol = res.getData_str_protocol();
        devVer.data_str_app_ver = res.getData_str_app_ver();
        devVer.data_str_hard_first_ver = res.getData_str_hard_first_ver();
        devVer.data_str_hard_ver = res.getData_str_hard_ver();
        devVer.devVerStr2 = "V"+devVer.data_str_app_first_ver+"."+devVer.data_str_protocol+"."+devVer.data_str_app_ver;
        devVer.devVerStr = devVer.devVerStr2;

        return;
    }

    /**
     * Six data bytes: the response code plus five version bytes.
     */
    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    /**
     * 6 + 7 = 13, the only packet length commCheck accepts for this reply.
     */
    @Override
    public int getCodeAllLen() {
        return rsp_data_len + Len_base_rsp;
    }

    @Override
    public byte getCodeCMDByte() {
        return cmd_getVersion;
    }
}
