// Stand-in for ViseBle's com.vise.baseble.utils.BleUtil: checks on the Bluetooth adapter, location and system connections.
package com.vise.baseble.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.location.LocationManager;

public final class BleUtil {
    private BleUtil() {
    }

    /** Whether a location provider (GPS or network) is on; LE scans find nothing without one. */
    public static boolean isLocationEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Whether the device has a Bluetooth adapter and it is switched on. */
    public static boolean isBleEnable(Context context) {
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bm == null ? null : bm.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Whether address is a valid upper-case "AA:BB:CC:DD:EE:FF" Bluetooth address. */
    public static boolean checkBluetoothAddress(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }

    /** Whether the system lists the device with this MAC among its GATT connections. */
    public static boolean isDevConnectedBySystemApi(Context context, String mac) {
        return searchConnectedDevice(context, mac) != null;
    }

    /** The device with this MAC (any case) from the system's GATT connections; null when not connected. */
    public static BluetoothDevice searchConnectedDevice(Context context, String mac) {
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bm == null || mac == null) {
            return null;
        }
        for (BluetoothDevice device : bm.getConnectedDevices(BluetoothProfile.GATT)) {
            if (mac.equalsIgnoreCase(device.getAddress())) {
                return device;
            }
        }
        return null;
    }
}
