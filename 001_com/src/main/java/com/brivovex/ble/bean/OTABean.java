/*
 * Holds counters, buffers and addresses for a block-by-block transfer of a binary file, with fixed
 * sizes of 4096 bytes per erase page and 224 bytes per block.
 */
package com.brivovex.ble.bean;

public class OTABean {

    public static final int DEV_PARAM_ERASE_PAGE_SIZE = 4096;
    public static final int DEV_BLOCK_SIZE = 224;


    public int binFileBytesLen;

    public int iBlocksIndexNow;
    public int iBlockNum_dev_resp;
    public int needSendBlockNum;
    public int need_erase_times;
    public int iBytes;

    /**
     * Sized from DEV_BLOCK_SIZE, so it holds exactly one 224-byte block.
     */
    public byte[] requestData_new = new byte[OTABean.DEV_BLOCK_SIZE];

    public int currentEraseCount = 0;

    public boolean isStartDown = false;
    public byte[] base_addr = new byte[4];
    public byte[] base_addr_current = new byte[4];

    public int binFileCRC = 0;

}
