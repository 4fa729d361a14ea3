// Stand-in for ViseBle's com.vise.baseble.callback.data.IBleCallback: the failure half of every GATT operation callback.
package com.vise.baseble.callback.data;

import com.vise.baseble.exception.BleException;

public interface IBleCallback {
    void onFailure(BleException exception);
}
