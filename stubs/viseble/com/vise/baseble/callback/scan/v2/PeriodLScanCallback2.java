// Stand-in for ViseBle's com.vise.baseble.callback.scan.v2.PeriodLScanCallback2: a timed, filtered LE scan (API 21 scanner) through ViseBluetooth2.
package com.vise.baseble.callback.scan.v2;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;

import java.util.List;

/**
 * scan() starts the scan (with the filters and settings, when given) after setScan(true), else stops it.
 * A started scan stops by itself after the scan timeout (ms) and then calls scanTimeout() on the main thread.
 */
public abstract class PeriodLScanCallback2 extends ScanCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViseBluetooth2 viseBluetooth;
    private volatile boolean isScan;
    private int scanTimeout;
    private List<ScanFilter> filters;
    private ScanSettings settings;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            isScan = false;
            viseBluetooth.stopLeScan(PeriodLScanCallback2.this);
            scanTimeout();
        }
    };

    public PeriodLScanCallback2 setViseBluetooth(ViseBluetooth2 viseBluetooth) {
        this.viseBluetooth = viseBluetooth;
        return this;
    }

    public PeriodLScanCallback2 setScan(boolean scan) {
        this.isScan = scan;
        return this;
    }

    public PeriodLScanCallback2 setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    public PeriodLScanCallback2 setFilters(List<ScanFilter> filters) {
        this.filters = filters;
        return this;
    }

    public PeriodLScanCallback2 setSettings(ScanSettings settings) {
        this.settings = settings;
        return this;
    }

    /** Cancels the pending timeout. */
    public PeriodLScanCallback2 removeHandlerMsg() {
        handler.removeCallbacks(timeoutTask);
        return this;
    }

    public void scan() {
        if (isScan) {
            handler.removeCallbacks(timeoutTask);
            if (scanTimeout > 0) {
                handler.postDelayed(timeoutTask, scanTimeout);
            }
            if (filters != null || settings != null) {
                viseBluetooth.startLeScan(filters, settings == null ? new ScanSettings.Builder().build() : settings, this);
            } else {
                viseBluetooth.startLeScan(this);
            }
        } else {
            viseBluetooth.stopLeScan(this);
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        byte[] record = result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes();
        onDeviceFound(new BluetoothLeDevice(result.getDevice(), result.getRssi(), record, System.currentTimeMillis()));
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    public abstract void scanTimeout();

    public abstract void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);
}
