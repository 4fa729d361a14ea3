// Stand-in for ViseBle's com.vise.baseble.callback.scan.v2.PeriodMacScanCallback2: scans until the device with this MAC shows.
package com.vise.baseble.callback.scan.v2;

import android.bluetooth.BluetoothDevice;

/** On the first device with address mac (any case) the scan and its timeout stop, then onDeviceFound reports it. */
public abstract class PeriodMacScanCallback2 extends PeriodScanCallback2 {
    private final String mac;

    public PeriodMacScanCallback2(String mac) {
        this.mac = mac;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        synchronized (this) {
            if (!isScan || !mac.equalsIgnoreCase(device.getAddress())) {
                return;
            }
            setScan(false).removeHandlerMsg().scan();
        }
        super.onLeScan(device, rssi, scanRecord);
    }
}
