/*
 * Plain holder for the outcome of a firmware upgrade check, with a preallocated 16-byte header
 * buffer and res starting at 0.
 */
package com.brivovex.ble.bean;

public class CheckFirmwareNeedUpgradeRes {
    public boolean isNeedUpgrade;
    public int res = 0;
    public byte[] firmware_header = new byte[16];
    public FirmwareHeaderBean firmwareHeaderBean;
    public String newFirmwareFileName;
    public boolean isNeedFirmwareEnc = false;
}
