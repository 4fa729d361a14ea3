// Stand-in for ViseBle's com.vise.baseble.callback.data.IRssiCallback: a remote RSSI read.
package com.vise.baseble.callback.data;

public interface IRssiCallback extends IBleCallback {
    void onSuccess(int rssi);
}
