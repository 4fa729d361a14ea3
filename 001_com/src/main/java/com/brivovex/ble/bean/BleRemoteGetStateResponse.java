/*
 * Parses the device's reply to command 0x68 into a RemoteDevStateBean. translate runs the shared
 * commCheck on the raw bytes and builds the bean only when the resulting error code is zero. It
 * then copies single bytes and 2- and 4-byte slices at fixed offsets into the bean. The ICodeInfo
 * methods report the payload length, total frame length and command byte for this reply.
 */
package com.brivovex.ble.bean;

import com.vise.log.ViseLog;

/**
 * 0x68
 */
public class BleRemoteGetStateResponse extends BlePackBase implements ICodeInfo {
    private static int rsp_data_len = 22;
    private byte data_rsp;
    private RemoteDevStateBean remoteDevStateBean;
    public RemoteDevStateBean getRemoteDevStateBean() {
        return remoteDevStateBean;
    }

    public void setRemoteDevStateBean(RemoteDevStateBean remoteDevStateBean) {
        this.remoteDevStateBean = remoteDevStateBean;
    }

    public static BleRemoteGetStateResponse translate(byte[] data){
        BleRemoteGetStateResponse dataRsp = new BleRemoteGetStateResponse();
        commCheck(dataRsp, data);
        // On a nonzero code the reply is returned with a null state bean, so getErrorCode must be
        // checked before getRemoteDevStateBean is used.
        if (dataRsp.getErrorCode() != 0) {
            ViseLog.i("ble rsp check err : " + dataRsp.getErrorCode());
            return dataRsp;
        }
        RemoteDevStateBean remoteDevStateBean = new RemoteDevStateBean();
        dataRsp.setRemoteDevStateBean(remoteDevStateBean);
        remoteDevStateBean.data_str_auto_sense = data[7];
        remoteDevStateBean.data_str_wash_mode = data[8];
        remoteDevStateBean.data_str_windows_mode = data[9];
        remoteDevStateBean.data_str_touch_open = data[10];

        // Offsets 11 and 12 are skipped and not stored anywhere.
        remoteDevStateBean.data_str_pair_state = data[13];
        remoteDevStateBean.data_str_open_state = data[14];

        remoteDevStateBean.data_str_power_volt = data[15];
        remoteDevStateBean.data_str_temperature = data[16];
        remoteDevStateBean.data_str_power_DC_value = data[17];
        remoteDevStateBean.data_str_power_oil_value = data[18];

        // Offsets 19-20 and 21-22 are kept as raw two-byte arrays with no decoding here, so byte
        // order is left to whoever reads them.
        byte[] tmpByte2 = new byte[2];
        System.arraycopy(data, 19, tmpByte2, 0, tmpByte2.length);
        remoteDevStateBean.data_str_rotate_speed_value = tmpByte2;

        byte[] tmpByte2_1 = new byte[2];
        System.arraycopy(data, 21, tmpByte2_1, 0, tmpByte2_1.length);
        remoteDevStateBean.data_str_speed_value = tmpByte2_1;

        remoteDevStateBean.data_str_warn_value = data[23];

        // The last slice spans offsets 24 to 27, so data must hold at least 28 bytes or arraycopy
        // throws.
        byte[] tmpByte4 = new byte[4];
        System.arraycopy(data, 24, tmpByte4, 0, tmpByte4.length);
        remoteDevStateBean.data_str_no_use2 = tmpByte4;


        return dataRsp;
    }

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }


    @Override
    public int getCodeAllLen() {
        // 7 fixed bytes plus the 22 in rsp_data_len gives 29.
        return 7+22;
    }

    @Override
    public byte getCodeCMDByte() {
        return 0x68;
    }
}
