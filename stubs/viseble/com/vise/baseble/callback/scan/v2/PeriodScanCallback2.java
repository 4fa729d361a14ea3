// Stand-in for ViseBle's com.vise.baseble.callback.scan.v2.PeriodScanCallback2: a timed LE scan through ViseBluetooth2.
package com.vise.baseble.callback.scan.v2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;

/**
 * scan() starts the scan when setScan(true) was called, else stops it. A started scan stops by itself
 * after the scan timeout (ms, none when 0 or less) and then calls scanTimeout() on the main thread.
 */
public abstract class PeriodScanCallback2 implements BluetoothAdapter.LeScanCallback {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected ViseBluetooth2 viseBluetooth;
    protected volatile boolean isScan;
    protected int scanTimeout;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            isScan = false;
            viseBluetooth.stopLeScan(PeriodScanCallback2.this);
            scanTimeout();
        }
    };

    public PeriodScanCallback2 setViseBluetooth(ViseBluetooth2 viseBluetooth) {
        this.viseBluetooth = viseBluetooth;
        return this;
    }

    public PeriodScanCallback2 setScan(boolean scan) {
        this.isScan = scan;
        return this;
    }

    public PeriodScanCallback2 setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    /** Cancels the pending timeout. */
    public PeriodScanCallback2 removeHandlerMsg() {
        handler.removeCallbacks(timeoutTask);
        return this;
    }

    public void scan() {
        if (isScan) {
            handler.removeCallbacks(timeoutTask);
            if (scanTimeout > 0) {
                handler.postDelayed(timeoutTask, scanTimeout);
            }
            viseBluetooth.startLeScan(this);
        } else {
            viseBluetooth.stopLeScan(this);
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        onDeviceFound(new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis()));
    }

    public abstract void scanTimeout();

    public abstract void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);
}
