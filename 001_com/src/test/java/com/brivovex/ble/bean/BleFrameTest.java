/*
 * Checks frame encoding and reply parsing with literal bytes: frames start 0x55 0xAA, index 5
 * holds the command, and the last byte is the XOR of the bytes from index 2 up to the one before
 * it.
 */
package com.brivovex.ble.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brivovex.ble.BleCodeUtils;

import org.junit.Test;

public class BleFrameTest {
    private static final byte A = (byte) 0xAA;

    @Test
    public void requestCarriesStartLengthTypeCommandAndChecksum() {
        byte[] token = {0x11, 0x22, 0x33, 0x44};
        byte[] frame = BleOperRequest.getRequestByte_press(BlePackBase.cmd_lock, token, BleOperRequest.act_press_short);
        // 05^00^00^12^11^22^33^44^02 = 0x51
        assertArrayEquals(new byte[]{0x55, A, 5, 0, 0, 0x12, 0x11, 0x22, 0x33, 0x44, 2, 0x51}, frame);
    }

    @Test
    public void replyCheckAcceptsOnlyAWellFormedSuccessForTheCommandSent() {
        // Status byte 0; checksum 01^00^01^12^00 = 0x12, so translate reports error code 0.
        byte[] ok = {0x55, A, 1, 0, 1, 0x12, 0, 0x12};
        assertEquals(0, BleOperResponse.translate(BlePackBase.cmd_lock, ok).getErrorCode());

        byte[] badSum = ok.clone();
        badSum[7] ^= 1;
        assertEquals(BleCodeUtils.err_code_rsp_checkSum_invalid,
                BleOperResponse.translate(BlePackBase.cmd_lock, badSum).getErrorCode());

        byte[] otherCmd = {0x55, A, 1, 0, 1, 0x11, 0, 0x11};
        assertEquals(BleCodeUtils.err_code_rsp_cmd_not_match,
                BleOperResponse.translate(BlePackBase.cmd_lock, otherCmd).getErrorCode());

        // Status 5 gives checksum 01^00^01^12^05 = 0x17; the frame is well formed but refused, so
        // the error is err_code_rsp_err and the status comes back as the rsp code.
        BleOperResponse refused = BleOperResponse.translate(BlePackBase.cmd_lock, new byte[]{0x55, A, 1, 0, 1, 0x12, 5, 0x17});
        assertEquals(BleCodeUtils.err_code_rsp_err, refused.getErrorCode());
        assertEquals(5, refused.getRspCode());
    }

    @Test
    public void aRequestWithoutDataCountsNoDataByte() {
        // No data bytes, so index 2 is 0 and the checksum is just 00^00^00^13 = 0x13.
        assertArrayEquals(new byte[]{0x55, A, 0, 0, 0, 0x13, 0x13}, BleRSPRequest.getRequestByte(BlePackBase.cmd_find));
    }
}
