// Stand-in for ViseBle's v1 com.vise.baseble.callback.scan.PeriodScanCallback: the app only declares a field of this type.
package com.vise.baseble.callback.scan;

import android.bluetooth.BluetoothAdapter;

public abstract class PeriodScanCallback implements BluetoothAdapter.LeScanCallback {
}
