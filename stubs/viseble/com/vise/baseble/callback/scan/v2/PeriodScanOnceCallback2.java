// Stand-in for ViseBle's com.vise.baseble.callback.scan.v2.PeriodScanOnceCallback2: reports each device once per scan.
package com.vise.baseble.callback.scan.v2;

import android.bluetooth.BluetoothDevice;

import java.util.HashSet;
import java.util.Set;

public abstract class PeriodScanOnceCallback2 extends PeriodScanCallback2 {
    private final Set<String> reported = new HashSet<>();

    @Override
    public void scan() {
        if (isScan) {
            synchronized (reported) {
                reported.clear();
            }
        }
        super.scan();
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        boolean first;
        synchronized (reported) {
            first = reported.add(device.getAddress());
        }
        if (first) {
            super.onLeScan(device, rssi, scanRecord);
        }
    }
}
