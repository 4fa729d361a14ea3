/*
 * Callback for a device sync that reports failure codes, completion, device info and version
 * beans, and update progress. onDeviceNeedUpdate returns a boolean, so the implementer answers the
 * caller rather than only being notified.
 */
package com.brivovex.ble;

import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;

public abstract interface IDeviceSyncCallback {
    abstract void onSyncFail(int errorCode);
    abstract void onSyncFail2(int errorCode,byte data);
    abstract void onSyncComplete();
    abstract void onDeviceInfo(DevInfoBean devInfoBean);
    abstract boolean onDeviceNeedUpdate(String version);
    abstract void onDeviceUpdating(float process,String version);
    abstract void onDeviceVersion(DevVersionBean devVersionBean);
}
