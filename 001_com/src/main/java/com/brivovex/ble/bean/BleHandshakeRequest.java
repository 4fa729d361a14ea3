/*
 * Builds the 9-byte handshake request: start bytes, data length 2, request type, cmd_handshake,
 * two bytes filled by SecureFunc.getByteRandom, and a checksum.
 */
package com.brivovex.ble.bean;

import com.solteto.commonlib.utils.SecureFunc;

public class BleHandshakeRequest extends BlePackBase
{

    /**
     * 获取请求字节流
     */
    public static byte[] getRequestByte()
    {
        byte[] ret;
        byte length[]=new byte[]{2,0};
        byte type=Type_request;
        byte cmd=cmd_handshake;
        byte optData[]=new byte[2];
        SecureFunc.getByteRandom(optData);
        byte checkSum;

        // XOR of every byte after the two start bytes.
        checkSum= (byte) (length[0] ^ length[1] ^ type ^ cmd ^ optData[0] ^ optData[1]);

        ret=new byte[]{start1,start2,length[0],length[1],type,cmd,optData[0],optData[1],checkSum};

        return ret;
    }
}
