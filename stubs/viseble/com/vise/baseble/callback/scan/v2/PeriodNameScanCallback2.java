// Stand-in for ViseBle's com.vise.baseble.callback.scan.v2.PeriodNameScanCallback2: scans until a device with this name shows.
package com.vise.baseble.callback.scan.v2;

import android.bluetooth.BluetoothDevice;

/** On the first device named name the scan and its timeout stop, then onDeviceFound reports it. */
public abstract class PeriodNameScanCallback2 extends PeriodScanCallback2 {
    private final String name;

    public PeriodNameScanCallback2(String name) {
        this.name = name;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        synchronized (this) {
            if (!isScan || !name.equals(device.getName())) {
                return;
            }
            setScan(false).removeHandlerMsg().scan();
        }
        super.onLeScan(device, rssi, scanRecord);
    }
}
