/*
 * Holds one listed key device: a display name that starts empty, its MAC string and the scanned
 * BLE device object. A shared static map turns ShareDevInfo share states into string resource ids.
 */
package com.yy.autokey.domain.model;

import com.vise.baseble.model.BluetoothLeDevice;
import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.ShareDevInfo;

import java.util.HashMap;

public class AutoKeyItemBean {

    /**
     * Filled once by the static block with three entries; get returns null for any state not
     * listed there.
     */
    public static HashMap<String, Integer> shareStateStr = new HashMap<>(3);

    static {
        shareStateStr.put(ShareDevInfo.shareState_sharing, R.string.str_dev_share_state_sharing);
        shareStateStr.put(ShareDevInfo.shareState_share, R.string.str_dev_share_state_share);
        shareStateStr.put(ShareDevInfo.shareState_cancel, R.string.str_dev_share_state_cancel);
    }

    private String autoKeyName = "";
    private String autoKeyMac;
    private BluetoothLeDevice bluetoothLeDevice;

    public String getAutoKeyName() {
        return autoKeyName;
    }

    public void setAutoKeyName(String autoKeyName) {
        this.autoKeyName = autoKeyName;
    }

    public String getAutoKeyMac() {
        return autoKeyMac;
    }

    public void setAutoKeyMac(String autoKeyMac) {
        this.autoKeyMac = autoKeyMac;
    }


    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    public void setBluetoothLeDevice(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
    }
}
