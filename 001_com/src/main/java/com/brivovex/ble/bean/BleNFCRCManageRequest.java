/*
 * Builds a 13-byte request for a caller-supplied command. It carries a four-byte address, a pair
 * result byte and an action byte; the pair_* and act_* constants give values for the last two.
 */
package com.brivovex.ble.bean;

public class BleNFCRCManageRequest extends BlePackBase {

	/**
	 *pairSuccess  0:pair success 1：pair fail
	 *act  1：cancel add 2；delete one 3:delete all
	 */
	public static byte pair_success = 0;
	public static byte pair_fail = 1;

	public static byte act_add = 0;
	public static byte act_add_cancel = 1;
	public static byte act_del_one = 2;
	public static byte act_del_all = 3;

	/**
	 * addr must hold at least four bytes, and only the first four are sent. Data length 6 counts
	 * the address plus pairSuccess and act.
	 */
	public static byte[] getRequestByte(byte cmd, byte[] addr, byte pairSuccess, byte act) {
		byte[] ret;

		byte[] length = new byte[] { 6, 0};
		byte type = Type_request;
		byte[] useAddr = addr;
		byte checkSum;

		checkSum = (byte) (length[0] ^ length[1] ^ type ^ cmd ^ useAddr[0] ^ useAddr[1] ^ useAddr[2] ^ useAddr[3] ^ pairSuccess ^ act);
		ret = new byte[] { start1, start2, length[0], length[1], type, cmd, useAddr[0], useAddr[1], useAddr[2],useAddr[3], pairSuccess, act, checkSum };
		return ret;
	}
}
