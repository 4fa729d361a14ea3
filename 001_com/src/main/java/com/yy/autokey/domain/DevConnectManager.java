/*
 * Mirrors the locally saved set of background-reconnect devices into the Bluetooth library's
 * cache. initCanReconnectDev replaces the library's whole set with the stored one. The two helpers
 * change a single MAC in the cache only and leave preferences untouched.
 */
package com.yy.autokey.domain;

import com.vise.baseble.multidev.ViseBluetooth2;

import java.util.HashSet;

public class DevConnectManager {

    public static void initCanReconnectDev() {

        HashSet<String> configedDevs = LocalDevInfoManager.getConfigCanReconnectDevs();
        if (configedDevs == null) return;

        //清除在Lib库中已缓存的配置，应用本地应用配置信息
        ViseBluetooth2.getInstance().clearAllDevFromCanReconnect();

        // The clear has already run, so an empty stored set leaves the library with no reconnect
        // devices.
        if (configedDevs.isEmpty()) return;

        for (String mac : configedDevs) {
            ViseBluetooth2.getInstance().configDevCanReconnect(mac);
        }
    }

    public static void removeCanReconnectDevsInCache(String mac){
        ViseBluetooth2.getInstance().removeDevFromCanReconnect(mac);
    }
    public static void addCanReconnectDevsInCache(String mac){
        ViseBluetooth2.getInstance().configDevCanReconnect(mac);
    }
}
