/*
 * Builds the command 0x34 write frame: start bytes, two length bytes, a zero, the command, an ID
 * of data_str_Len bytes, a mode byte, the string data, then an XOR checksum. getRequestByte pads
 * the string to a fixed 35 bytes inside a 47-byte frame. getRequestByte2 sends the string at its
 * real length and sizes the frame from it. Both take the string and mode from the
 * GenWriteReqDataBean.
 */
package com.brivovex.ble.bean;

import com.solteto.commonlib.utils.ObjectUtils;

/**
 * 密码，密钥，ID，RF的解析
 */
public class BleGenWriteRequest extends BlePackBase {


    /**
     * Fixed total for getRequestByte: 6 header + 4 ID + 1 mode + 35 data + 1 checksum = 47. That
     * total holds only when the caller passes data_str_Len 4.
     */
    public static int requestAllLen = 47;

    //数据集大小
    public static int DATA_STR_Len = 35;

    private byte[] opt;
    private byte[] strBytes;


    public static byte[] getRequestByte(byte[] data_str_Bytes, int data_str_Len, GenWriteReqDataBean bean) {

        //用于拆分的逻辑数据集
        byte[] data_str_serial = new byte[DATA_STR_Len];
        //判断落空的字节
        if (bean.strBytesLen <= 0) {
            for (int ii = 0; ii < DATA_STR_Len; ii++) {
                data_str_serial[ii] = (byte) 0xFF;
            }
        } else if (bean.strBytesLen < DATA_STR_Len) {
            System.arraycopy(bean.STR, 0, data_str_serial, 0, bean.strBytesLen);
            for (int ii = bean.strBytesLen; ii < DATA_STR_Len; ii++) {
                data_str_serial[ii] = (byte) 0xFF;
            }
        } else if (bean.strBytesLen == DATA_STR_Len) {
            System.arraycopy(bean.STR, 0, data_str_serial, 0, bean.strBytesLen);
        } else {
            // A string longer than 35 bytes produces a single-byte array {0x00} instead of a
            // frame, so callers must check the length of the result before sending it.
            byte[] data = {0x00};
            return data;
        }

        //补齐两个字节
        byte data_len_1 = 0x28;
        byte data_len_2 = 0x00;
        byte cmdCode = 0x34;


        byte checksum;
        checksum = data_len_1;
        checksum ^= data_len_2;
        checksum ^= cmdCode;
        checksum ^= bean.mode;

        // The checksum covers the ID bytes and the padded serial, including the 0xFF fill, because
        // both are sent exactly as XORed.
        for (int qqq = 0; qqq < data_str_Len; qqq++) {
            checksum ^= data_str_Bytes[qqq];
        }
        for (int ii = 0; ii < DATA_STR_Len; ii++) {
            checksum ^= data_str_serial[ii];
        }

        int all_len = requestAllLen;
        byte[] data = new byte[all_len];
        data[0] = start1;
        data[1] = start2;
        data[2] = data_len_1;
        data[3] = data_len_2;
        data[4] = 0;
        data[5] = cmdCode;

        //  FRAME data
        //增加 ID
        System.arraycopy(data_str_Bytes, 0, data, 6, data_str_Len);
        // index  MODE
        data[6 + data_str_Len] = bean.mode;
        //添加逻辑层数据集
        System.arraycopy(data_str_serial, 0, data, 7 + data_str_Len, DATA_STR_Len);

        // The checksum always takes the last slot, so with any data_str_Len other than 4 the
        // layout above and this index disagree.
        data[all_len - 1] = checksum;
        return data;


    }

    //第二版
    public static byte[] getRequestByte2(byte[] data_str_Bytes, int data_str_Len, GenWriteReqDataBean bean) {
       //长度字段 = 数据集长度 + 8（帧总长另加 ID 长度）
        int dataLen = bean.strBytesLen+8;
        // dataLen fills the two length bytes; the whole frame also holds the ID. Here the string is
        // sent unpadded at its real length, and the checksum covers only those bytes.
        byte dataLenByte[] = ObjectUtils.intToBytes(dataLen);
        //补齐两个字节
        byte data_len_1 = dataLenByte[0];
        // Only the first two bytes returned by ObjectUtils.intToBytes are used. Their order
        // follows that utility.
        byte data_len_2 = dataLenByte[1];
        byte cmdCode = 0x34;


        byte checksum;
        checksum = data_len_1;
        checksum ^= data_len_2;
        checksum ^= cmdCode;
        checksum ^= bean.mode;

        for (int qqq = 0; qqq < data_str_Len; qqq++) {
            checksum ^= data_str_Bytes[qqq];
        }
        // Unlike getRequestByte, there is no padding and no upper limit, so bean.STR must hold at
        // least strBytesLen bytes or the copy below throws.
        for (int ii = 0; ii < bean.strBytesLen; ii++) {
            checksum ^= bean.STR[ii];
        }

        int all_len = dataLen + data_str_Len;
        byte[] data = new byte[all_len];
        data[0] = start1;
        data[1] = start2;
        data[2] = data_len_1;
        data[3] = data_len_2;
        data[4] = 0;
        data[5] = cmdCode;

        //  FRAME data
        //增加 ID
        System.arraycopy(data_str_Bytes, 0, data, 6, data_str_Len);
        // index  MODE
        data[6 + data_str_Len] = bean.mode;
        //添加逻辑层数据集
        System.arraycopy(bean.STR, 0, data, 7 + data_str_Len, bean.strBytesLen);

        data[all_len - 1] = checksum;
        return data;


    }


}
