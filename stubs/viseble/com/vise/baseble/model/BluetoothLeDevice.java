// Stand-in for ViseBle's com.vise.baseble.model.BluetoothLeDevice: a scanned device with its RSSI, scan record and time.
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {
    // left out of JSON (the app logs this object with Gson); address stands for it there
    private final transient BluetoothDevice device;
    private final String address;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestamp;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.address = device.getAddress();
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestamp;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return address;
    }
}
