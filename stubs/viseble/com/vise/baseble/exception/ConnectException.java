// Stand-in for ViseBle's com.vise.baseble.exception.ConnectException: a connection failed or dropped with a GATT status.
package com.vise.baseble.exception;

import android.bluetooth.BluetoothGatt;

public class ConnectException extends BleException {
    public ConnectException(BluetoothGatt bluetoothGatt, int gattStatus) {
        super("connect failed, device " + (bluetoothGatt == null ? null : bluetoothGatt.getDevice().getAddress())
                + ", gatt status " + gattStatus);
    }
}
