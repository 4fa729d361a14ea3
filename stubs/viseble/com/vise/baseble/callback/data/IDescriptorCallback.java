// Stand-in for ViseBle's com.vise.baseble.callback.data.IDescriptorCallback: a descriptor read or write.
package com.vise.baseble.callback.data;

import android.bluetooth.BluetoothGattDescriptor;

public interface IDescriptorCallback extends IBleCallback {
    void onSuccess(BluetoothGattDescriptor descriptor);
}
