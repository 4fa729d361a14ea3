/*
 * Validates the 12-byte handshake reply through commCheck and keeps the four data bytes that
 * follow the response code.
 */
package com.brivovex.ble.bean;

public class BleHandshakeResponse extends BlePackBase implements ICodeInfo
{
    /**
     * Stays a four-byte zero array when translate rejects the packet, because it is only replaced
     * on success.
     */
    private byte[] data_opt=new byte[4];

    /*=====================================
        定义和计算本包长度用的变量
     =====================================*/
    private static int rsp_data_len=5;

    public static BleHandshakeResponse translate(byte[]data_src)
    {
        BleHandshakeResponse info = new BleHandshakeResponse();

        commCheck(info,data_src);
        if(info.getErrorCode()!= 0)
            return info;

        // Copies bytes 7 to 10 into a new array. commCheck has already fixed the length at 12, so
        // the copy stays in bounds.
        byte opt[]=new byte[4];
        System.arraycopy(data_src,7,opt,0,4);
        info.setData_opt(opt);

        return info;
    }

    @Override
    public int getCodeDataLen()
    {
        return rsp_data_len;
    }

    public byte[] getData_opt() {
        return data_opt;
    }

    public void setData_opt(byte[] data_opt) {
        this.data_opt = data_opt;
    }

    @Override
    public int getCodeAllLen() {
        return rsp_data_len + Len_base_rsp;
    }

    @Override
    public byte getCodeCMDByte() {
        return cmd_handshake;
    }
}
