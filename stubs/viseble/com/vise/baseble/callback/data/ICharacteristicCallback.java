// Stand-in for ViseBle's com.vise.baseble.callback.data.ICharacteristicCallback: a characteristic read, write or notification.
package com.vise.baseble.callback.data;

import android.bluetooth.BluetoothGattCharacteristic;

public interface ICharacteristicCallback extends IBleCallback {
    void onSuccess(BluetoothGattCharacteristic characteristic);
}
