/*
 * Builds the 11-byte cmd_register request with four bytes from pairInfo and a checksum XORed over
 * bytes 2 to 9.
 */
package com.brivovex.ble.bean;

public class BleRegisterRequest extends BlePackBase
{

	/**
	 * 获取注册请求字节流
	 * @param pairInfo 4 字节地址
	 */
	public static byte[] getRequestByte(byte[] pairInfo) {
		byte[] ret;

		byte[] length = new byte[] { 4, 0};
		byte type = Type_request;
		byte cmd = cmd_register;
		// pairInfo must hold at least four bytes, and only the first four are sent.
		byte[] optData = pairInfo;
		byte checkSum;

		checkSum = (byte) (length[0] ^ length[1] ^ type ^ cmd ^ optData[0] ^ optData[1] ^ optData[2] ^ optData[3]);
		ret = new byte[] { start1, start2, length[0], length[1], type, cmd, optData[0], optData[1], optData[2], optData[3], checkSum };
		return ret;
	}
}
