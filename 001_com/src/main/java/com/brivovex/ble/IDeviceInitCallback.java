/*
 * Callback for device initialization that reports failure with an error code and bind state,
 * completion with the device MAC, and three version bytes.
 */
package com.brivovex.ble;

public abstract interface IDeviceInitCallback {
    abstract void onInitFail(int errorCode,int bindState);
    abstract void onInitComplete(String deviceMac);
    abstract void onDeviceVersion2(byte base,byte ver_app_x,byte ver_app_y);
}
