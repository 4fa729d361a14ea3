// Stand-in for ViseBle's com.vise.baseble.callback.IConnectCallback: the connection events of one device.
package com.vise.baseble.callback;

import android.bluetooth.BluetoothGatt;

import com.vise.baseble.exception.BleException;

public interface IConnectCallback {
    void onConnecting(BluetoothGatt gatt, int status);

    void onConnectSuccess(BluetoothGatt gatt, int status);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onConnectFailure(BleException exception);

    void onDisconnect();
}
