/*
 * Builds the 9-byte cmd_REMOTE_GET_STATE request with two data bytes filled by
 * SecureFunc.getByteRandom. It writes the packet one byte at a time through a running offset. The
 * builder does not read or set data_rst.
 */
package com.brivovex.ble.bean;

import com.solteto.commonlib.utils.SecureFunc;

public class BleRemoteGetStateRequest extends BlePackBase
{
    private byte data_rst;

    /*=====================================
        get / set
     =====================================*/
    public byte getData_rst() {
        return data_rst;
    }
    public void setData_rst(byte data_rst) {
        this.data_rst = data_rst;
    }

    /*========================================
        get byte array for request
     ========================================*/
    public static byte[] getRequestByte()
    {
        byte[] ret;
        byte[] length = new byte[]{2,0};
        byte type = Type_request;
        byte cmd= cmd_REMOTE_GET_STATE;
        byte optData[] = new byte[2];
        SecureFunc.getByteRandom(optData);

        // Seven fixed bytes (start pair, length pair, type, command, checksum) plus the two data
        // bytes.
        ret = new byte[7+optData.length];
        int iOffset = 0;

        ret[iOffset++] = start1;
        ret[iOffset++] = start2;
        ret[iOffset++] = length[0];
        ret[iOffset++] = length[1];
        ret[iOffset++] = type;
        ret[iOffset++] = cmd;

        byte calCheckSum = 0;
        // The checksum is computed before the data bytes are written into ret but includes them,
        // so it covers bytes 2 to 7 of the final packet.
        calCheckSum = (byte) (length[0] ^ length[1] ^ type ^ cmd ^ optData[0] ^ optData[1]);

        ret[iOffset++]=optData[0];
        ret[iOffset++]=optData[1];
        ret[iOffset++]=calCheckSum;

        return ret;
    }
}
