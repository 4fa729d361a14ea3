/*
 * Receives scan events: the start, each BluetoothLeDevice found, one per call, and the scan
 * timeout.
 */
package com.brivovex.ble;

import com.vise.baseble.model.BluetoothLeDevice;

public interface IDeviceScanCallback {
    public abstract void onStartScan();
    public abstract void onScanning(BluetoothLeDevice bluetoothLeDeviceList);
    public abstract void onScanTimeOut();
}
