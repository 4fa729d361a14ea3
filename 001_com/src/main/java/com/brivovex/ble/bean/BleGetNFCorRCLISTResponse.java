/*
 * Reads a one-byte slot bitmap from the reply to a list query and expands it into DevNFCBean
 * entries. The command code given to the constructor is kept, so getCodeCMDByte reports the
 * caller's command rather than a fixed one. translate runs commCheck first and returns early on a
 * nonzero error code. Only 0x61 and 0x64 produce list entries.
 */
package com.brivovex.ble.bean;

import com.vise.log.ViseLog;

import java.util.ArrayList;

public class BleGetNFCorRCLISTResponse extends BlePackBase implements ICodeInfo {

    /**
     * 2 = 1 result code + 1 bitmap byte. The total of 9 adds the 6 header bytes and the checksum.
     */
    private static int rsp_data_len = 2;

    private byte cmdCode;


    private byte data_rsp;


    private byte NFCLIST_RAW;


    private ArrayList<DevNFCBean> devNFCBeans;

    public BleGetNFCorRCLISTResponse(byte cmdCode) {
        // The list belongs to this response and is refilled by translate. It is non-null even when
        // the check fails.
        devNFCBeans = new ArrayList<DevNFCBean>(6);
        this.cmdCode = cmdCode;
    }

    public ArrayList<DevNFCBean> getDevNFCBeans() {
        return devNFCBeans;
    }

    public void setDevNFCBeans(ArrayList<DevNFCBean> devNFCBeans) {
        this.devNFCBeans = devNFCBeans;
    }


    public byte getNFCLIST_RAW() {
        return NFCLIST_RAW;
    }

    public void setNFCLIST_RAW(byte NFCLIST_RAW) {
        this.NFCLIST_RAW = NFCLIST_RAW;
    }

    /**
     * 解析
     */

    public static BleGetNFCorRCLISTResponse translate(byte cmdCode, byte[] data) {
        BleGetNFCorRCLISTResponse response = new BleGetNFCorRCLISTResponse(cmdCode);
        commCheck(response, data);

        if (response.getErrorCode() != 0) {
            ViseLog.i("ble rsp check err : " + response.getErrorCode());
            return response;
        }
        //散发数据内容集
        byte NFCLIST_RAW;


        // The raw mask is stored as received, so callers can test bits the list below ignores.
        NFCLIST_RAW = data[7];
        response.setNFCLIST_RAW(NFCLIST_RAW);
        //每一位 0:空 非0：已录KEY
        ArrayList<DevNFCBean> list = response.getDevNFCBeans();
        list.clear();
        // Code 0x61 maps bits 0–5 to six entries. Example: raw 0x05 marks slots 0 and 2 valid and
        // the rest invalid.
        if (0x61 == cmdCode) {//如果是 NFC 的设备
            for (int ii = 0; ii < 6; ii++) {
                DevNFCBean w = new DevNFCBean();
                w.index = ii;
                w.isDevValid = (((1 << ii) & NFCLIST_RAW) != 0) ? true : false;
                list.add(w);
            }
        } else if (0x64 == cmdCode) {//如果是 RC 的设备
            for (int ii = 0; ii < 3; ii++) {
                DevNFCBean w = new DevNFCBean();
                w.index = ii;
                w.isDevValid = (((1 << ii) & NFCLIST_RAW) != 0) ? true : false;
                list.add(w);
            }
        }

        return response;

    }

    @Override
    public int getCodeDataLen() {
        return rsp_data_len;
    }

    @Override
    public byte getCodeCMDByte() {
        return cmdCode;
    }

    @Override
    public int getCodeAllLen() {
        return 9;
    }
}
