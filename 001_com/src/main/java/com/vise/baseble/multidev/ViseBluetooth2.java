package com.vise.baseble.multidev;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivovex.ble.AutoKeyBLEAttributes;
import com.brivovex.ble.AutoKeyBackgroundBLEService;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.IBleCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.callback.data.IDescriptorCallback;
import com.vise.baseble.callback.data.IRssiCallback;
import com.vise.baseble.callback.scan.v2.PeriodLScanCallback2;
import com.vise.baseble.callback.scan.v2.PeriodMacScanCallback2;
import com.vise.baseble.callback.scan.v2.PeriodNameScanCallback2;
import com.vise.baseble.callback.scan.v2.PeriodScanCallback2;
import com.vise.baseble.common.State;
import com.vise.baseble.exception.ConnectException;
import com.vise.baseble.exception.GattException;
import com.vise.baseble.exception.InitiatedException;
import com.vise.baseble.exception.OtherException;
import com.vise.baseble.exception.TimeoutException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Process-wide singleton: every map, flag and timer below is shared by all devices and all
 * callers, and results reach callers on the main thread through the handler.
 */
public class ViseBluetooth2 {

    /**
     * Exposed by getBleCallbacks and emptied by clearBleCallBacks; no method here adds to it,
     * because per-device operations keep their callbacks in mBleCallbacksMap instead.
     */
    private volatile Set<IBleCallback> bleCallbacks = new LinkedHashSet<>();
    /**
     * Holds the state most recently written for whichever device changed last, so it says nothing
     * reliable about one device; getState, isConnected and isDevConnecting read mBleDevStateMap
     * instead.
     */
    private State state = State.DISCONNECT;
    /**
     * Per address, the callback passed to the most recent listenAndTimer call; each GATT
     * completion handler removes exactly this entry from the device's set once it has reported.
     */
    private Map<String, IBleCallback> mTempBleCallbackMap = new HashMap<>();

    private IConnectCallback connectCallback; //其连接回调
    /**
     * Written by enableCharacteristicNotification next to mReceiveCallbackMap;
     * onCharacteristicChanged reads only the map, so this field just mirrors the last registration
     * for any device.
     */
    private ICharacteristicCallback receiveCallback;

    /**
     * With this or isOTAReconnect true, a connect timeout is reported to the foreground callback
     * map; with both false, it goes to the background map. Service discovery uses the flags to
     * pick its fallback path.
     */
    private boolean isAPPUserCanSee;
    private boolean isOTAReconnect;
    /**
     * Milliseconds handed to period scan callbacks by startScan; 20 * 1000 gives 20000 ms by
     * default.
     */
    private int scanTimeout = 20 * 1000;
    /**
     * Milliseconds between connect and the message 6 that marks the device CONNECT_TIMEOUT, unless
     * discovery or a disconnect removes it first.
     */
    private int connectTimeout = 20 * 1000;
    /**
     * Milliseconds each read, write, RSSI or notification-descriptor request waits before its
     * callbacks fail with TimeoutException; 10000 ms by default.
     */
    private int operateTimeout = 10 * 1000;
    /**
     * One flag shared by connectByName, connectByMac and connectByLMac; scanTimeout reads it to
     * decide whether to report a failure and resets it when a device was found.
     */
    private boolean isFound = false;

    /**
     * One BluetoothGatt per MAC. connect fills it, clear and removeFromCache empty it, and close
     * on its own leaves the entry in place.
     */
    private Map<String, BluetoothGatt> mBluetoothGattMap = new HashMap<>(8);
    /**
     * Filled by withUUID; getCharacteristic and getDescriptor return these per-device entries to
     * the short-form write, read and notification calls.
     */
    private Map<String, BluetoothGattService> mBleServiceMap = new HashMap<>();
    private Map<String, BluetoothGattCharacteristic> mCharacterMap = new HashMap<>();
    private Map<String, BluetoothGattDescriptor> mDescriptorMap = new HashMap<>();

    /**
     * 存储接收回调
     */
    private Map<String, ICharacteristicCallback> mReceiveCallbackMap = new HashMap<>();
    /**
     * 存储设备对应的回调
     */
    private Map<String, Set<IBleCallback>> mBleCallbacksMap = new HashMap<>();
    /**
     * 存储连接的回调
     */
    private Map<String, IConnectCallback> mConnectCallbackMap = new HashMap<>();

    /**
     * Connect callbacks for the background path: filled by connect when shouldRequestRssiForSure
     * is true, by setDevBackgroundReconnectCallback, and by onServicesDiscovered when no callback
     * exists. clear leaves this map untouched.
     */
    private Map<String, IConnectCallback> mConnectCallbackMap_forBackground = new HashMap<>();
    /**
     * 存储设备连接状态
     */
    private Map<String, State> mBleDevStateMap = new HashMap<>();

    /**
     * 设置无法设备自动重连
     */
    private Set<String> cannotAutoReconnectDevs = new HashSet<>(4);

    /**
     * 设置可以自动重连的设备
     */
    private HashSet<String> configAutoReconnectDevs = new HashSet<>(4);


    /**
     * Last service, characteristic and descriptor found by withUUID for any device, or set
     * directly by the setters; withUUID falls back on these values when it skips a lookup step.
     */
    private BluetoothGattService service;
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattDescriptor descriptor;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Gatt of the device whose services were discovered most recently; per-device gatts live in
     * mBluetoothGattMap.
     */
    private BluetoothGatt bluetoothGatt;
    private Context context;
    /**
     * Created lazily by getInstance; not reset anywhere here.
     */
    private static ViseBluetooth2 viseBluetooth;

    /**
     * Built on the main looper, so timeouts and posted callbacks run on the UI thread. Message
     * codes 1 to 5 and 7 are operation timeouts posted by listenAndTimer, code 6 is the connect
     * timeout posted by connect and resetConnectTimeoutMsg, and obj carries the device address.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ViseLog.i("blue handleMessage>>>>>>   " + msg.what);
            // Connect timeout. For example, with isAPPUserCanSee false and isOTAReconnect false,
            // only the background callback hears the TimeoutException, even if a foreground
            // callback is also stored.
            if (msg.what == 6) {
                String devMac = (String) msg.obj;
                IConnectCallback connectCallback2 = mConnectCallbackMap_forBackground.get(devMac);
                IConnectCallback connectCallback = mConnectCallbackMap.get(devMac);
                ViseLog.i("blue handleMessage>>>state>>>   " + mBleDevStateMap.get(devMac) + " - " + devMac);
                // Written without checking the current state; discovery and disconnect remove this
                // message first, so it normally fires only for an attempt that stalled.
                mBleDevStateMap.put(devMac, State.CONNECT_TIMEOUT);
                if (isAPPUserCanSee || isOTAReconnect) {
                    if (connectCallback != null) {
                        connectCallback.onConnectFailure(new TimeoutException());
                    }
                } else {
                    if (connectCallback2 != null) {
                        connectCallback2.onConnectFailure(new TimeoutException());
                    }
                }
            } else {
                //读写相关回调在msg.obj携带devMac字段
                String devMac = (String) msg.obj;
                // Any other code is an operation timeout. Every callback still waiting on this
                // device fails, not just the one whose request timed out, and the whole set is
                // dropped, so the next listenAndTimer creates a new one.
                Set<IBleCallback> bleCallbacks = mBleCallbacksMap.get(devMac);
                if (bleCallbacks != null && bleCallbacks.size() > 0) {
                    for (IBleCallback callback : bleCallbacks) {
                        callback.onFailure(new TimeoutException());
                    }
                    removeBleCallback(devMac);
                }
            }

            // Drops the address reference the message holds once it has been handled.
            msg.obj = null;
        }
    };


    /**
     * Shared by every gatt opened in connect. The platform calls it off the main thread, so each
     * user callback goes through runOnMainThread, and the device is identified by
     * gatt.getDevice().getAddress().
     */
    private BluetoothGattCallback coreGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            final IConnectCallback connectCallback = getConnectCallback(gatt);
            final IConnectCallback backgroundConnectCallback = getBackgroundConnectCallback(gatt);
            ViseLog.i("onConnectionStateChange  status: " + status + " ,newState: " + newState + "  ,thread: " + Thread.currentThread().getId());
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // A connected link is not yet usable. The MTU request leads to onMtuChanged, which
                // starts discovery, and only onServicesDiscovered marks the device CONNECT_SUCCESS
                // and cancels the connect timeout.
                ViseLog.i("onConnectionStateChange  requestMtu res : " + gatt.requestMtu(251));
                // Both the foreground and the background callback hear onConnectSuccess when
                // present; exceptions they throw are caught and printed so the other one still
                // runs.
                if (connectCallback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                connectCallback.onConnectSuccess(gatt, status);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

                if (backgroundConnectCallback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                backgroundConnectCallback.onConnectSuccess(gatt, status);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Disconnect bookkeeping runs before any callback, so a callback that queries
                // getState already sees DISCONNECT.
                state = State.DISCONNECT;
                mBleDevStateMap.put(gatt.getDevice().getAddress(), State.DISCONNECT);
                if (handler != null) {
                    handler.removeMessages(6, gatt.getDevice().getAddress());//移除连接超时消息
                }
                sendDisconnectBroadcastMsg(gatt.getDevice().getAddress());//发送连接断开通知
                // The foreground callback gets onDisconnect when status is GATT_SUCCESS and a
                // ConnectException otherwise; the background callback below is given
                // onConnectFailure in every case.
                if (connectCallback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    connectCallback.onDisconnect();
                                } else {
                                    connectCallback.onConnectFailure(new ConnectException(gatt, status));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

                if (backgroundConnectCallback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                backgroundConnectCallback.onConnectFailure(new ConnectException(gatt, status));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

                //判断是否在重连设备组中
                if (isDevCanAutoConnect(gatt.getDevice().getAddress())) {
                    // Reconnect reuses this same gatt object, so the entry in mBluetoothGattMap
                    // remains the one in use. The close branch leaves the closed gatt in the map
                    // until clear or removeFromCache; the next connect for the address finds it
                    // there.
                    gatt.connect();
                } else { //不重连时释放该对象
                    ViseBluetooth2.this.close(gatt);
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                // Records CONNECT_PROCESS for this device; only the foreground callback hears
                // onConnecting, and its exceptions are not caught here.
                state = State.CONNECT_PROCESS;
                mBleDevStateMap.put(gatt.getDevice().getAddress(), State.CONNECT_PROCESS);
                if (connectCallback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            connectCallback.onConnecting(gatt, status);
                        }
                    });

                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            ViseLog.i("onMtuChanged  status: " + status + " mtu: " + mtu);
            super.onMtuChanged(gatt, mtu, status);
            // Service discovery starts however the MTU request ends, so a refused MTU only leaves
            // the size as it was.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ViseLog.i("onMtuChanged  set MTU ok !!!!");
                gatt.discoverServices();
            } else {
                ViseLog.i("onMtuChanged  set MTU FAIL !!!!");
                gatt.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            ViseLog.i("onServicesDiscovered  status: " + status);
            ViseLog.i("onServicesDiscovered  isAPPUserCanSee: " + isAPPUserCanSee);
            ViseLog.i("onServicesDiscovered  isOTAReconnect: " + isOTAReconnect);

            if (handler != null) {
                handler.removeMessages(6, gatt.getDevice().getAddress());//移除连接超时消息
            }
            final IConnectCallback connectCallback = getConnectCallback(gatt);
            final IConnectCallback backgroundConnectCallback = getBackgroundConnectCallback(gatt);
            // On success this gatt becomes the device's entry in mBluetoothGattMap and the shared
            // bluetoothGatt, and the state map switches to CONNECT_SUCCESS, which isConnected
            // checks.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bluetoothGatt = gatt;
                state = State.CONNECT_SUCCESS;
                mBleDevStateMap.put(gatt.getDevice().getAddress(), State.CONNECT_SUCCESS);
                mBluetoothGattMap.put(gatt.getDevice().getAddress(), gatt);

                // App visible or OTA reconnect: the foreground callback is preferred, then the
                // background one. If neither exists, a callback is fetched by address from the
                // background service class and used once without being stored here.
                if (isAPPUserCanSee || isOTAReconnect) {
                    ViseLog.i("onServicesDiscovered  path---1 : ");
                    if (connectCallback != null) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (connectCallback != null) {
                                    connectCallback.onServicesDiscovered(gatt, status);
                                }
                            }
                        });

                    } else if (backgroundConnectCallback != null) {
                        ViseLog.i("onServicesDiscovered  path---1 : backgroundConnectCallback handle");
                        try {
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    backgroundConnectCallback.onServicesDiscovered(gatt, status);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //没有连接回调时重新创建
                        ViseLog.i("onServicesDiscovered  path---1 : back Callback  recreate !!!");
                        String devAddress = gatt.getDevice().getAddress();
                        if (devAddress != null && !devAddress.isEmpty()) {
                            ViseLog.i("onServicesDiscovered  path---1 : back Callback  devAddress ok !!!");
                            final IConnectCallback temp = AutoKeyBackgroundBLEService.getIConnectCallback2(devAddress);
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    temp.onServicesDiscovered(gatt, status);
                                }
                            });
                        }
                    }

                } else {

                    // Same order of preference. The difference is the fallback: the fetched
                    // callback is also stored in the service's background map and in
                    // mConnectCallbackMap_forBackground, so later connect and disconnect events
                    // for this device reach it.
                    ViseLog.i("onServicesDiscovered  path---2 : ");
                    if (connectCallback != null) {
                        ViseLog.i("onServicesDiscovered  path---2 : connectCallback not null");
                        try {
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    connectCallback.onServicesDiscovered(gatt, status);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (backgroundConnectCallback != null) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                backgroundConnectCallback.onServicesDiscovered(gatt, status);
                            }
                        });
                    } else {
                        ViseLog.i("onServicesDiscovered  path---2 : connectCallback  null !!!");

                        //没有连接回调时重新创建并登记为后台回调
                        String devAddress = gatt.getDevice().getAddress();
                        if (devAddress != null && !devAddress.isEmpty()) {
                            ViseLog.i("onServicesDiscovered  path---2 : connectCallback  devAddress ok !!!");
                            final IConnectCallback temp = AutoKeyBackgroundBLEService.getIConnectCallback2(devAddress);
                            AutoKeyBackgroundBLEService.mConnectCallbackMap_forBackground.put(devAddress, temp);
                            setDevBackgroundReconnectCallback(devAddress, temp);
                            //传递回调
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    temp.onServicesDiscovered(gatt, status);
                                }
                            });

                        }
                    }
                }

            } else {
                // Failed discovery: only the foreground callback hears the ConnectException, then
                // the reconnect sets decide between retrying and closing.
                state = State.CONNECT_FAILURE;
                mBleDevStateMap.put(gatt.getDevice().getAddress(), State.CONNECT_FAILURE);
                if (connectCallback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            connectCallback.onConnectFailure(new ConnectException(gatt, status));
                        }
                    });

                }
                //判断是否在重连设备组中
                if (isDevCanAutoConnect(gatt.getDevice().getAddress())) {
                    // Retries on the same gatt; devices outside the reconnect sets have their gatt
                    // closed instead.
                    gatt.connect();
                } else {
                    ViseBluetooth2.this.close(gatt);
                }
            }
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic
                characteristic, final int status) {
            // A null value is logged as such instead of being hex-encoded.
            if (characteristic.getValue() != null) {
                ViseLog.d("onCharacteristicRead  status: " + status + ", data:" + HexUtil.encodeHexStr(characteristic.getValue()));
            } else {
                ViseLog.i("onCharacteristicRead  status: " + status + ", data is null");
            }
            // Without a callback set for this device there is nobody to tell; the pending timeout
            // is left alone and later finds no set, so it does nothing.
            final Set<IBleCallback> bleCallbacks = getBleCallbackSet(gatt);
            if (bleCallbacks == null) {
                return;
            }
            if (handler != null) {
                // Code 3 is the read-characteristic timeout posted by readCharacteristic.
                handler.removeMessages(3, gatt.getDevice().getAddress());//移除读写超时消息
            }
            // Only callbacks of the matching interface are told. Afterwards only the callback
            // stored last for this device leaves the set; other entries stay.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (IBleCallback callback : bleCallbacks) {
                        if (callback instanceof ICharacteristicCallback) {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                ((ICharacteristicCallback) callback).onSuccess(characteristic);
                            } else {
                                callback.onFailure(new GattException(status));
                            }
                        }
                    }
                    //单次调用
                    ViseBluetooth2.this.removeBleCallback(gatt.getDevice().getAddress(), mTempBleCallbackMap.get(gatt.getDevice().getAddress()));
                }
            });

        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // Same steps as onCharacteristicRead: look up the live set, cancel timeout 1 posted by
            // writeCharacteristic, report to ICharacteristicCallback entries on the main thread,
            // then remove the device's last registered callback.
            final Set<IBleCallback> bleCallbacks = getBleCallbackSet(gatt);
            if (bleCallbacks == null) {
                return;
            }
            if (handler != null) {
                handler.removeMessages(1, gatt.getDevice().getAddress());//移除读写超时消息
            }
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (IBleCallback callback : bleCallbacks) {
                        if (callback instanceof ICharacteristicCallback) {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                ((ICharacteristicCallback) callback).onSuccess(characteristic);
                            } else {
                                callback.onFailure(new GattException(status));
                            }
                        }
                    }
                    //单次调用
                    ViseBluetooth2.this.removeBleCallback(gatt.getDevice().getAddress(), mTempBleCallbackMap.get(gatt.getDevice().getAddress()));
                }
            });


        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Notifications and indications go to the single receive callback stored for the
            // address, not to the operation set, and start no timer; without a stored callback
            // they are dropped.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String address = gatt.getDevice().getAddress();
                    if (address == null || address.isEmpty()) {
                        return;
                    }
                    ICharacteristicCallback characteristicCallback = mReceiveCallbackMap.get(address);
                    if (characteristicCallback != null) {
                        characteristicCallback.onSuccess(characteristic);
                    }


                }
            });

        }

        @Override
        public void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor
                descriptor, final int status) {
            ViseLog.i("onDescriptorRead  status: " + status + ", data:" + HexUtil.encodeHexStr(descriptor.getValue()));
            // Reports only to IDescriptorCallback entries; other callbacks waiting on the same
            // device are skipped, not failed.
            final Set<IBleCallback> bleCallbacks = getBleCallbackSet(gatt);
            if (bleCallbacks == null) {
                return;
            }
            if (handler != null) {
                // Code 4 is the read-descriptor timeout posted by readDescriptor.
                handler.removeMessages(4, gatt.getDevice().getAddress());//移除读写超时消息
            }
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (IBleCallback callback : bleCallbacks) {
                        if (callback instanceof IDescriptorCallback) {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                ((IDescriptorCallback) callback).onSuccess(descriptor);
                            } else {
                                callback.onFailure(new GattException(status));
                            }
                        }
                    }
                    //单次调用
                    ViseBluetooth2.this.removeBleCallback(gatt.getDevice().getAddress(), mTempBleCallbackMap.get(gatt.getDevice().getAddress()));
                }
            });

        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor
                descriptor, final int status) {
            ViseLog.i("onDescriptorWrite  status: " + status);
            final Set<IBleCallback> bleCallbacks = getBleCallbackSet(gatt);
            if (bleCallbacks == null) {
                return;
            }

            // Both codes are removed because both requests end here: 2 from writeDescriptor, and 7
            // from enableCharacteristicNotification with a descriptor callback, whose descriptor
            // write is issued inside setCharacteristicNotification.
            if (handler != null) {
                handler.removeMessages(2, gatt.getDevice().getAddress());//移除读写超时消息
                handler.removeMessages(7, gatt.getDevice().getAddress());//移除读写超时消息
            }

            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (IBleCallback callback : bleCallbacks) {
                        if (callback instanceof IDescriptorCallback) {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                ((IDescriptorCallback) callback).onSuccess(descriptor);
                            } else {
                                callback.onFailure(new GattException(status));
                            }
                        }
                    }
                    //单次调用
                    ViseBluetooth2.this.removeBleCallback(gatt.getDevice().getAddress(), mTempBleCallbackMap.get(gatt.getDevice().getAddress()));
                }
            });


        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
            ViseLog.i("onReadRemoteRssi  status: " + status + ", rssi:" + rssi);
            // Reports only to IRssiCallback entries, passing the signal strength from the
            // platform.
            final Set<IBleCallback> bleCallbacks = getBleCallbackSet(gatt);
            if (bleCallbacks == null) {
                return;
            }
            if (handler != null) {
                // Code 5 is the RSSI timeout posted by readRemoteRssi.
                handler.removeMessages(5, gatt.getDevice().getAddress());//移除读写超时消息
            }

            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (IBleCallback callback : bleCallbacks) {
                        if (callback instanceof IRssiCallback) {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                ((IRssiCallback) callback).onSuccess(rssi);
                            } else {
                                callback.onFailure(new GattException(status));
                            }
                        }
                    }
                    //单次调用
                    ViseBluetooth2.this.removeBleCallback(gatt.getDevice().getAddress(), mTempBleCallbackMap.get(gatt.getDevice().getAddress()));
                }
            });

        }

        // Only logs the status; connection parameter changes trigger nothing else here.
        @Override
        public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
            ViseLog.i("onConnectionUpdated  status: " + status);
        }


    };

    private ViseBluetooth2() {
    }

    /**
     * Lazily creates the one shared instance; every caller then works on the same maps, flags and
     * handler.
     */
    public static ViseBluetooth2 getInstance() {
        if (null == viseBluetooth) {
            synchronized (ViseBluetooth2.class) {
                if (null == viseBluetooth) {
                    viseBluetooth = new ViseBluetooth2();
                }
            }
        }
        return viseBluetooth;
    }

    /**
     * Empties only the foreground connect callbacks; background callbacks in
     * mConnectCallbackMap_forBackground stay.
     */
    public void clearAllConnectCallback() {
        mConnectCallbackMap.clear();
    }

    /**
     * A null callback removes the device's entry; a null or empty address changes nothing.
     */
    public void setConnectCallback(String devMac, IConnectCallback connectCallback) {
        if (devMac == null || devMac.isEmpty()) {
            return;
        }

        if (connectCallback == null) {
            mConnectCallbackMap.remove(devMac);
        } else {
            mConnectCallbackMap.put(devMac, connectCallback);
        }

    }


    /**
     * A blocked device is never reconnected by isDevCanAutoConnect, even if configDevCanReconnect
     * also listed it.
     */
    public void setDevCannotReconnect(String devMac) {
        if (devMac == null) {
            return;
        }
        if (devMac.isEmpty()) {
            return;
        }
        cannotAutoReconnectDevs.add(devMac);
    }

    /**
     * Only lifts the block. The device must also be in configAutoReconnectDevs, through
     * configDevCanReconnect, before a disconnect triggers gatt.connect().
     */
    public void setDevCanReconnect(String devMac) {
        if (devMac == null) {
            return;
        }
        if (devMac.isEmpty()) {
            return;
        }
        cannotAutoReconnectDevs.remove(devMac);
    }

    /**
     * Returns the live set, so changes a caller makes to it change reconnect decisions directly.
     */
    public HashSet<String> getDevsCanReconnect() {
        return configAutoReconnectDevs;
    }

    /**
     * Looks only at configAutoReconnectDevs and ignores the blocked set: a device in both sets
     * gives true here, but isDevCanAutoConnect gives false.
     */
    public boolean isDevCanReconnect(String devMac) {
        if (configAutoReconnectDevs == null) {
            return false;
        }
        if (configAutoReconnectDevs.isEmpty()) {
            return false;
        }
        return configAutoReconnectDevs.contains(devMac);
    }

    /**
     * Adds the MAC to the devices that reconnect after a disconnect or failed discovery; null or
     * empty is ignored, and adding twice has no further effect.
     */
    public void configDevCanReconnect(String devMac) {
        if (devMac == null) {
            return;
        }

        if (devMac.isEmpty()) {
            return;
        }

        configAutoReconnectDevs.add(devMac);
    }

    public void removeDevFromCanReconnect(String devMac) {
        if (devMac == null) {
            return;
        }

        if (devMac.isEmpty()) {
            return;
        }

        configAutoReconnectDevs.remove(devMac);
    }

    /**
     * The early returns only skip clear() on an empty set; the result is the same.
     */
    public void clearAllDevFromCanReconnect() {
        if (configAutoReconnectDevs == null) {
            return;
        }

        if (configAutoReconnectDevs.isEmpty()) {
            return;
        }

        configAutoReconnectDevs.clear();
    }


    /**
     * No checks: a null address or callback is stored as given, and a later background connect for
     * the address replaces it.
     */
    public void setDevBackgroundReconnectCallback(String devMac, IConnectCallback callback) {
        mConnectCallbackMap_forBackground.put(devMac, callback);
    }

    /**
     * Returns the removed callback, or null when none was stored.
     */
    public IConnectCallback removeDevBackgroundReconnectCallback(String devMac) {
        return mConnectCallbackMap_forBackground.remove(devMac);
    }


    public void setAPPUserCanSee(boolean isAPPUserCanSee) {
        this.isAPPUserCanSee = isAPPUserCanSee;
    }

    public boolean isAPPUserCanSee() {
        return this.isAPPUserCanSee;
    }

    /**
     * Read together with isAPPUserCanSee in the timeout handler and in onServicesDiscovered.
     */
    public void setOTAReconnectValue(boolean value) {
        this.isOTAReconnect = value;
    }

    /**
     * Blocked wins over configured. Examples: in both sets gives false, only configured gives
     * true, in neither gives false.
     */
    private boolean isDevCanAutoConnect(String devMac) {
        if (cannotAutoReconnectDevs.contains(devMac)) {
            return false;
        }

        if (configAutoReconnectDevs.contains(devMac)) {
            return true;
        }

        return false;
    }

    /**
     * Null or empty addresses give null instead of a map lookup.
     */
    private IConnectCallback getConnectCallback(BluetoothGatt gatt) {
        String devAddress = gatt.getDevice().getAddress();
        if (devAddress != null && !devAddress.isEmpty()) {
            return mConnectCallbackMap.get(devAddress);
        }
        return null;
    }

    /**
     * Same lookup by address string, used by onBluetoothClose, which has no gatt.
     */
    private IConnectCallback getConnectCallback(String devAddress) {
        if (devAddress != null && !devAddress.isEmpty()) {
            return mConnectCallbackMap.get(devAddress);
        }
        return null;
    }

    /**
     * Background counterpart of getConnectCallback, returning null for a null or empty address.
     */
    private IConnectCallback getBackgroundConnectCallback(BluetoothGatt gatt) {
        String address = gatt.getDevice().getAddress();
        if (address != null && !address.isEmpty()) {
            return mConnectCallbackMap_forBackground.get(address);
        }
        return null;
    }

    /**
     * Returns the live set from mBleCallbacksMap, not a copy; completion runnables iterate it
     * later on the main thread.
     */
    private Set<IBleCallback> getBleCallbackSet(BluetoothGatt gatt) {
        String address = gatt.getDevice().getAddress();
        if (address != null && !address.isEmpty()) {
            return mBleCallbacksMap.get(address);
        }
        return null;
    }


    /**
     * Only the first call takes effect and keeps the application context, so no activity is held.
     * connect reads bluetoothManager, so init must run before any connect.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            bluetoothManager = (BluetoothManager)
                    this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    /**
     * Marks SCAN_PROCESS only when an adapter exists; the matching stopLeScan does not change the
     * state.
     */
    public void startLeScan(BluetoothAdapter.LeScanCallback callback) {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startLeScan(callback);
            state = State.SCAN_PROCESS;
        }
    }

    public void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(callback);
        }
    }

    /**
     * Hands this instance and scanTimeout to the callback, switches it to scanning, then calls its
     * scan().
     */
    public void startScan(PeriodScanCallback2 callback) {
        if (callback == null) {
            throw new IllegalArgumentException("this PeriodScanCallback is Null!");
        }
        callback.setViseBluetooth(this)
                .setScan(true)
                .setScanTimeout(scanTimeout)
                .scan();
    }

    /**
     * Same callback object as the start call, switched off, with its handler messages removed
     * before scan() runs.
     */
    public void stopScan(PeriodScanCallback2 callback) {
        if (callback == null) {
            throw new IllegalArgumentException("this PeriodScanCallback is Null!");
        }
        callback.setViseBluetooth(this)
                .setScan(false)
                .removeHandlerMsg()
                .scan();
    }

    /**
     * getBluetoothLeScanner is checked because the platform returns null while Bluetooth is off;
     * then nothing starts and the state stays unchanged.
     */
    public void startLeScan(ScanCallback callback) {
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().startScan(callback);
            state = State.SCAN_PROCESS;
        }
    }

    /**
     * Filtered variant: the same adapter and scanner checks, with filters and settings passed
     * through to the platform scanner.
     */
    public void startLeScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback
            callback) {
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, callback);
            state = State.SCAN_PROCESS;
        }
    }

    /**
     * Stops the given ScanCallback when a scanner is available; the shared state is not reset.
     */
    public void stopLeScan(ScanCallback callback) {
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(callback);
        }
    }

    /**
     * Like startScan above, but the callback also carries the scan filters and settings it is to
     * use.
     */
    public void startScan(List<ScanFilter> filters, ScanSettings settings, PeriodLScanCallback2
            callback) {
        if (callback == null) {
            throw new IllegalArgumentException("this PeriodScanCallback is Null!");
        }
        callback.setViseBluetooth(this)
                .setScan(true)
                .setScanTimeout(scanTimeout)
                .setFilters(filters)
                .setSettings(settings)
                .scan();
    }


    /**
     * 连接该设备
     */

    public synchronized BluetoothGatt connect(BluetoothDevice device, boolean autoConnect,
                                              IConnectCallback callback) {
        // Foreground connect: with shouldRequestRssiForSure false, any gatt already stored for the
        // address is closed and replaced.
        return connect(device, autoConnect, callback, false);
    }


    /**
     * Either reuses or replaces the device's gatt, arms the connect timeout and stores the
     * callback. A null device or callback throws IllegalArgumentException. Later progress arrives
     * in coreGattCallback.
     */
    public synchronized BluetoothGatt connect(BluetoothDevice device, boolean autoConnect, IConnectCallback callback, boolean shouldRequestRssiForSure) {
        if (device == null || callback == null) {
            throw new IllegalArgumentException("this BluetoothDevice or IConnectCallback is Null!");
        }
        String devAddress = device.getAddress();
        BluetoothGatt targetBluetoothGatt = mBluetoothGattMap.get(devAddress);
        // Read only for the log; the choice below depends on whether a gatt is already stored.
        int connectionState = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
        ViseLog.i("blue connect bluetoothGatt " + targetBluetoothGatt);
        ViseLog.i("blue connect " + connectionState);
        if (targetBluetoothGatt == null) {
            // First connect for this address: a new gatt over LE transport, registered with
            // coreGattCallback.
            targetBluetoothGatt = device.connectGatt(context, false, coreGattCallback, BluetoothDevice.TRANSPORT_LE);
            mBluetoothGattMap.put(devAddress, targetBluetoothGatt);
        } else {

            boolean request1 = false;
            boolean request2 = false;
            //非后台恢复时总是重新建立连接
            boolean reconnect = true;
            // Issued on the old gatt in both modes, before deciding whether to keep it.
            request2 = targetBluetoothGatt.readRemoteRssi();
            // Background restore keeps the old gatt only when both requests are accepted. For
            // example, readRemoteRssi true and connect true keep it; either one false means close
            // and reopen.
            if (shouldRequestRssiForSure) {
                request1 = targetBluetoothGatt.connect();//后台恢复
                if (request1 && request2) {
                    reconnect = false;
                }
                ViseLog.i("blue connect in background   " + reconnect);
            }
            // Closes the old gatt, pauses 10 ms, then opens a new gatt and replaces the map entry,
            // so later operations use the new object.
            if (reconnect) {
                try {
                    targetBluetoothGatt.close();
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                targetBluetoothGatt = device.connectGatt(context, false, coreGattCallback, BluetoothDevice.TRANSPORT_LE);
                mBluetoothGattMap.put(devAddress, targetBluetoothGatt);
            }

            ViseLog.i("blue connect request   " + request1);
            ViseLog.i("blue connect request 2 " + request2);
            ViseLog.i("blue connect request 2 " + false);
        }
        // Arms message 6 after connectTimeout; discovery, a disconnect or resetConnectTimeoutMsg
        // removes it.
        if (handler != null) {
            Message message = handler.obtainMessage(6, devAddress);
            handler.sendMessageDelayed(message, connectTimeout);
        }

        //补充把当前设备的连接回调也暂时存起来
        if (shouldRequestRssiForSure) {
            // Where the callback is stored decides who hears the results: background connects go
            // to mConnectCallbackMap_forBackground, others to mConnectCallbackMap, replacing any
            // earlier callback for the address.
            mConnectCallbackMap_forBackground.put(devAddress, callback);
        } else {
            mConnectCallbackMap.put(devAddress, callback);
        }

        // CONNECT_PROCESS is set after the request is issued, so isDevConnecting is true until
        // discovery, failure, disconnect or timeout changes it.
        state = State.CONNECT_PROCESS;
        mBleDevStateMap.put(devAddress, State.CONNECT_PROCESS);
        ViseLog.i("blue connect set state process ");
        return targetBluetoothGatt;
    }

    /**
     * 可用作重连 ,若提前stop扫描
     */
    public void connect(BluetoothLeDevice bluetoothLeDevice, boolean autoConnect, IConnectCallback
            callback) {
        // Unwraps the scanned device and goes through the three-argument connect, so any stored
        // gatt is replaced.
        if (bluetoothLeDevice == null) {
            throw new IllegalArgumentException("this BluetoothLeDevice is Null!");
        }
        connect(bluetoothLeDevice.getDevice(), autoConnect, callback);
    }

    /**
     * 可用作重连 ,若提前stop扫描
     */
    public void connectByName(final String name, final boolean autoConnect, final
    IConnectCallback connectCallback) {
        // Connects to the first scan result that the name callback reports; a null or empty name
        // throws at once.
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Illegal Name!");
        }
        // Reset before scanning so a flag left over from an earlier search does not hide this
        // one's timeout.
        isFound = false;
        startScan(new PeriodNameScanCallback2(name) {
            @Override
            public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {
                // The connect is posted to the main thread; the scan itself is not stopped here.
                isFound = true;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        connect(bluetoothLeDevice, autoConnect, connectCallback);
                    }
                });
            }

            @Override
            public void scanTimeout() {
                // When a device was found, the flag is only cleared; otherwise the caller hears a
                // TimeoutException on the main thread.
                if (isFound) {
                    isFound = false;
                } else {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (connectCallback != null) {
                                connectCallback.onConnectFailure(new TimeoutException());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 可用作重连 ,若提前stop扫描
     */
    public void connectByMac(final String mac, final boolean autoConnect, final
    IConnectCallback connectCallback) {
        // Only the colon count is checked. For example, "AA:BB:CC:DD:EE:FF" splits into 6 parts
        // and passes, while "AA:BB" gives 2 parts and throws IllegalArgumentException.
        if (mac == null || mac.split(":").length != 6) {
            throw new IllegalArgumentException("Illegal MAC!");
        }
        isFound = false;
        startScan(new PeriodMacScanCallback2(mac) {
            @Override
            public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {
                isFound = true;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        connect(bluetoothLeDevice, autoConnect, connectCallback);
                    }
                });
            }

            @Override
            public void scanTimeout() {
                if (isFound) {
                    isFound = false;
                } else {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (connectCallback != null) {
                                connectCallback.onConnectFailure(new TimeoutException());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 可用作重连 , 按MAC过滤扫描, 找到后停止扫描并连接
     */
    public void connectByLMac(String macs, final boolean autoConnect, final
    IConnectCallback connectCallback) {
        // Same format check as connectByMac, but the platform scanner filters by address instead
        // of a matching callback.
        if (macs == null || macs.split(":").length != 6) {
            throw new IllegalArgumentException("Illegal MAC!");
        }
        isFound = false;

        List<ScanFilter> scanFilters = new ArrayList<>();
        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        String devMac = macs;
        // The platform builder applies its own address check here and can still reject a string
        // that passed the colon count.
        ScanFilter scanFilter = scanFilterBuilder.setDeviceAddress(devMac).build();
        scanFilters.add(scanFilter);
        startScan(scanFilters, new ScanSettings.Builder().build(), new PeriodLScanCallback2() {
            @Override
            public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {
                // The flag lets only the first result through; results that arrive later while the
                // scan stops are ignored.
                if (!isFound) {
                    isFound = true;
                    // Scanning stops before connecting; the timeout message is removed with it, so
                    // scanTimeout should not follow a success.
                    setScan(false)
                            .removeHandlerMsg()
                            .scan();

                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            connect(bluetoothLeDevice, autoConnect, connectCallback);
                        }
                    });
                }
            }

            @Override
            public void scanTimeout() {
                // Same rule as connectByName: a found device only clears the flag, otherwise a
                // TimeoutException goes to the caller.
                if (isFound) {
                    isFound = false;
                } else {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (connectCallback != null) {
                                connectCallback.onConnectFailure(new TimeoutException());
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Looks up service, then characteristic, then descriptor on the device's stored gatt, and
     * files each result under the address for the short-form operations. Call it after discovery,
     * since the gatt's services are read here.
     */
    public ViseBluetooth2 withUUID(String devAddress, UUID serviceUUID, UUID characterUUID, UUID
            descriptorUUID) {
        // A null or empty address changes nothing and still returns this for chaining.
        if (devAddress == null || devAddress.isEmpty()) {
            return this;
        }

        BluetoothGatt bluetoothGatt = mBluetoothGattMap.get(devAddress);

        // A missing gatt or null serviceUUID skips this step, and the next step then uses whatever
        // service an earlier call left in the field, possibly for another device.
        if (serviceUUID != null && bluetoothGatt != null) {
            service = bluetoothGatt.getService(serviceUUID);
            // getService can give null for an unknown UUID, and that null is stored, so
            // getCharacteristic later reports nothing for the device.
            mBleServiceMap.put(devAddress, service);
        }
        if (service != null && characterUUID != null) {
            characteristic = service.getCharacteristic(characterUUID);
            mCharacterMap.put(devAddress, characteristic);
        }
        // Each step needs the one before: a null characteristic leaves the descriptor map
        // unchanged.
        if (characteristic != null && descriptorUUID != null) {
            descriptor = characteristic.getDescriptor(descriptorUUID);
            mDescriptorMap.put(devAddress, descriptor);
        }
        return this;
    }

    public ViseBluetooth2 withUUIDString(String devAddress, String serviceUUID, String
            characterUUID, String descriptorUUID) {
        // A null string becomes a null UUID and skips that step; a malformed string makes
        // UUID.fromString throw IllegalArgumentException.
        return withUUID(devAddress, formUUID(serviceUUID), formUUID(characterUUID),
                formUUID(descriptorUUID));
    }

    private UUID formUUID(String uuid) {
        return uuid == null ? null : UUID.fromString(uuid);
    }


    /**
     * Writes to the characteristic withUUID stored for this device.
     */
    public boolean writeCharacteristic(String devAddress, byte[] data,
                                       ICharacteristicCallback bleCallback) {
        return writeCharacteristic(devAddress, getCharacteristic(devAddress), data, bleCallback);
    }

    public boolean writeCharacteristic(final String devAddress, BluetoothGattCharacteristic
            characteristic, byte[] data, final ICharacteristicCallback bleCallback) {
        BluetoothGatt bluetoothGatt = mBluetoothGattMap.get(devAddress);
        // Needs the characteristic, a stored gatt and data; otherwise the callback fails on the
        // main thread and nothing is written.
        if (characteristic != null && bluetoothGatt != null && data != null) {
            // The callback and timeout (code 1) are registered before the write, so a completion
            // that arrives quickly still finds them.
            listenAndTimer(devAddress, bleCallback, 1);
            characteristic.setValue(data);
            // Passes the platform's acceptance result on; false fails the callback at once through
            // handleAfterInitialed.
            return handleAfterInitialed(devAddress, bluetoothGatt.writeCharacteristic(characteristic), bleCallback);
        } else if (bleCallback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    bleCallback.onFailure(new OtherException("key pragram is null!"));
                    removeBleCallback(devAddress, bleCallback);
                }
            });
        }
        return false;
    }

    /**
     * Writes to the descriptor withUUID stored for this device.
     */
    public boolean writeDescriptor(String devAddress, byte[] data, IDescriptorCallback bleCallback) {
        return writeDescriptor(devAddress, getDescriptor(devAddress), data, bleCallback);
    }

    public boolean writeDescriptor(final String devAddress, BluetoothGattDescriptor descriptor, byte[]
            data, final IDescriptorCallback bleCallback) {
        BluetoothGatt bluetoothGatt = mBluetoothGattMap.get(devAddress);
        // Needs a descriptor and a stored gatt; data is not checked here. The timer uses code 2,
        // which onDescriptorWrite removes.
        if (descriptor != null && bluetoothGatt != null) {
            ViseLog.i(descriptor.getUuid() + " descriptor write bytes: " + Arrays.toString(data) + " ,hex: " + HexUtil.encodeHexStr(data));
            listenAndTimer(devAddress, bleCallback, 2);
            descriptor.setValue(data);
            return handleAfterInitialed(devAddress, bluetoothGatt.writeDescriptor(descriptor), bleCallback);
        } else if (bleCallback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    bleCallback.onFailure(new OtherException("this descriptor is null!"));
                    removeBleCallback(devAddress, bleCallback);
                }
            });
        }
        return false;
    }

    /**
     * Reads the characteristic withUUID stored for this device.
     */
    public boolean readCharacteristic(String devAddress, ICharacteristicCallback bleCallback) {
        return readCharacteristic(devAddress, getCharacteristic(devAddress), bleCallback);
    }

    public boolean readCharacteristic(final String devAddress, BluetoothGattCharacteristic
            characteristic, final ICharacteristicCallback bleCallback) {
        BluetoothGatt bluetoothGatt = mBluetoothGattMap.get(devAddress);
        // The READ property bit must be set. For example, properties 0x02 pass, while a
        // notify-only characteristic with 0x10 fails the callback with OtherException.
        if (characteristic != null && bluetoothGatt != null && (characteristic
                .getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            // With enable false this only switches off local notification delivery for the
            // characteristic; no descriptor is written, so changes stop reaching
            // mReceiveCallbackMap until notification is enabled again.
            setCharacteristicNotification(bluetoothGatt, characteristic, false, false);
            listenAndTimer(devAddress, bleCallback, 3);
            return handleAfterInitialed(devAddress, getBluetoothGatt(devAddress).readCharacteristic(characteristic), bleCallback);
        } else if (bleCallback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    bleCallback.onFailure(new OtherException("Characteristic [is not] readable!"));
                    removeBleCallback(devAddress, bleCallback);
                }
            });
        }
        return false;
    }

    public boolean readDescriptor(String devAddress, IDescriptorCallback bleCallback) {
        return readDescriptor(devAddress, getDescriptor(devAddress), bleCallback);
    }

    /**
     * Reads the given descriptor with timer code 4, or fails the callback on the main thread when
     * descriptor or gatt is missing.
     */
    public boolean readDescriptor(final String devAddress, BluetoothGattDescriptor descriptor, final
    IDescriptorCallback bleCallback) {
        BluetoothGatt bluetoothGatt = mBluetoothGattMap.get(devAddress);
        if (descriptor != null && bluetoothGatt != null) {
            listenAndTimer(devAddress, bleCallback, 4);
            return handleAfterInitialed(devAddress, bluetoothGatt.readDescriptor(descriptor), bleCallback);
        } else if (bleCallback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    bleCallback.onFailure(new OtherException("this descriptor is null!"));
                    removeBleCallback(devAddress, bleCallback);
                }
            });
        }
        return false;
    }

    /**
     * Needs only a stored gatt; the timer uses code 5, which onReadRemoteRssi removes.
     */
    public boolean readRemoteRssi(final String devAddress, final IRssiCallback bleCallback) {
        BluetoothGatt bluetoothGatt = mBluetoothGattMap.get(devAddress);
        if (bluetoothGatt != null) {
            listenAndTimer(devAddress, bleCallback, 5);
            return handleAfterInitialed(devAddress, bluetoothGatt.readRemoteRssi(), bleCallback);
        } else if (bleCallback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    bleCallback.onFailure(new OtherException("this descriptor is null!"));
                    removeBleCallback(devAddress, bleCallback);
                }
            });
        }
        return false;
    }


    /**
     * Uses the characteristic withUUID stored for the device; no descriptor callback or timer is
     * armed.
     */
    public boolean enableCharacteristicNotification(String devAddress, ICharacteristicCallback
            bleCallback, boolean isIndicator) {
        return enableCharacteristicNotification(devAddress, getCharacteristic(devAddress), bleCallback, isIndicator);
    }


    public boolean enableCharacteristicNotification(String devAddress, ICharacteristicCallback
            bleCallback, IDescriptorCallback descriptorCallback, boolean isIndicator) {
        // The descriptor callback and timer code 7 are armed before the check in the called
        // method; if that check fails, this callback stays registered and fails only when the
        // timeout fires.
        listenAndTimer(devAddress, descriptorCallback, 7);
        return enableCharacteristicNotification(devAddress, getCharacteristic(devAddress), bleCallback, isIndicator);
    }

    public boolean enableCharacteristicNotification(final String devAddress, BluetoothGattCharacteristic
            characteristic, final ICharacteristicCallback bleCallback, boolean isIndicator) {
        // The characteristic must allow notify or indicate. For example, properties 0x10 or 0x20
        // pass, while 0x02 alone fails the callback.
        if (characteristic != null && devAddress != null && (characteristic
                .getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) > 0) {
            // The notification callback goes into mReceiveCallbackMap, not the operation set, so
            // it is called for every later change and never by a timeout.
            receiveCallback = bleCallback;
            mReceiveCallbackMap.put(devAddress, bleCallback);
            // Returns the local enable result; the descriptor write it starts finishes later in
            // onDescriptorWrite.
            return setCharacteristicNotification(getBluetoothGatt(devAddress), characteristic, true, isIndicator);
        } else if (bleCallback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    bleCallback.onFailure(new OtherException("Characteristic [not supports] readable!"));
                    removeBleCallback(devAddress, bleCallback);
                }
            });
        }
        return false;
    }

    /**
     * Uses the gatt, characteristic and descriptor stored for the device.
     */
    public boolean setNotification(String devAddress, boolean enable, boolean isIndicator) {
        return setNotification(getBluetoothGatt(devAddress), getCharacteristic(devAddress), getDescriptor(devAddress), enable, isIndicator);
    }

    public boolean setNotification(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic
            characteristic, BluetoothGattDescriptor descriptor, boolean enable, boolean isIndicator) {
        // Short-circuit: if the characteristic step fails, the descriptor is not written. When
        // enabling, two descriptor writes can be issued, one inside setCharacteristicNotification
        // and one here.
        return setCharacteristicNotification(bluetoothGatt, characteristic, enable, isIndicator)
                && setDescriptorNotification(bluetoothGatt, descriptor, enable);
    }

    /**
     * Switches local delivery first, then, when enabling, writes the matching enable value into
     * the characteristic's configuration descriptor, if it has one. The return value reflects only
     * the local switch, not the descriptor write.
     */
    public boolean setCharacteristicNotification(BluetoothGatt bluetoothGatt,
                                                 BluetoothGattCharacteristic characteristic, boolean enable, boolean isIndicator) {
        if (bluetoothGatt != null && characteristic != null) {
            boolean result = bluetoothGatt.setCharacteristicNotification(characteristic, enable);
            if (enable) {
                // The descriptor looked up here is the one whose value turns notifications or
                // indications on for the peer.
                BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                if (clientConfig != null) {
                    if (isIndicator) {
                        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    } else {
                        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    }
                    bluetoothGatt.writeDescriptor(clientConfig);
                }
            }
            return result;
        }
        return false;
    }

    /**
     * Writes the enable or disable notification value into the given descriptor and returns
     * whether the platform accepted the write; a null gatt or descriptor gives false.
     */
    public boolean setDescriptorNotification(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, boolean enable) {
        if (bluetoothGatt != null && descriptor != null) {
            ViseLog.i("Descriptor set notification value: " + enable);
            if (enable) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            return bluetoothGatt.writeDescriptor(descriptor);
        }
        return false;
    }

    /**
     * A false return means the platform did not accept the request. The callback fails at once and
     * is dropped instead of waiting for the timeout. Messages queued for this device are
     * cancelled as well.
     */
    private boolean handleAfterInitialed(String devAddress, boolean isSuccess, final IBleCallback
            bleCallback) {
        if (bleCallback != null && !isSuccess) {
            if (handler != null) {
                // Removes every pending message whose obj is this device's token, so timeouts of
                // other requests still waiting on the same device are cancelled too.
                handler.removeCallbacksAndMessages(timerToken(devAddress));
            }
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    bleCallback.onFailure(new InitiatedException());
                    removeBleCallback(devAddress,bleCallback);
                }
            });
        }
        return isSuccess;
    }

    /**
     * Handler matches obj by identity, so timeout messages carry the address string of the stored
     * gatt's own device, the same one the GATT callbacks report.
     */
    private Object timerToken(String devAddress) {
        BluetoothGatt gatt = getBluetoothGatt(devAddress);
        return gatt != null ? gatt.getDevice().getAddress() : devAddress;
    }

    /**
     * Registers the callback in the device's set and posts a timeout message. The delay argument
     * is used as the message code, and the wait is operateTimeout. For example, a write at time t
     * fails at t + 10000 ms unless onCharacteristicWrite removes code 1 first.
     */
    private synchronized void listenAndTimer(String devAddress, IBleCallback tempBleCallback, int delay) {
        if (devAddress == null || devAddress.isEmpty()) {
            return;
        }

        // The set is created on first use and kept; removeBleCallback(devAddress) drops it, and
        // the next call creates a new one.
        Set<IBleCallback> bleCallbacks = mBleCallbacksMap.get(devAddress);

        if (bleCallbacks == null) {
            bleCallbacks = new LinkedHashSet<>(2);
            mBleCallbacksMap.put(devAddress, bleCallbacks);
        }

        if (handler != null) {
            // The completion handlers remove the callback stored for their own address in
            // mTempBleCallbackMap.
            mTempBleCallbackMap.put(devAddress, tempBleCallback);
            bleCallbacks.add(tempBleCallback);
            Message message = handler.obtainMessage(delay, timerToken(devAddress));
            handler.sendMessageDelayed(message, operateTimeout);
        }
    }

    /**
     * Empties only the shared bleCallbacks set; the per-device sets in mBleCallbacksMap are
     * untouched.
     */
    public synchronized void clearBleCallBacks() {
        if (bleCallbacks != null) {
            bleCallbacks.clear();
        }
    }

    public boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * Runs at once when already on the main looper, keeping order for callers there; from other
     * threads the runnable is posted to the main-looper handler and runs in posting order.
     */
    public void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            if (handler != null) {
                handler.post(runnable);
            }
        }
    }


    /**
     * True only after services were discovered, because CONNECT_SUCCESS is set in
     * onServicesDiscovered; an unknown address gives null and so false.
     */
    public boolean isConnected(String devAddress) {
        return getState(devAddress) == State.CONNECT_SUCCESS;
    }


    /**
     * Removes one callback from the device's set; removing one that was never added has no effect.
     */
    public synchronized void removeBleCallback(String devAddress, IBleCallback bleCallback) {
        if (devAddress == null || devAddress.isEmpty()) {
            return;
        }
        Set<IBleCallback> bleCallbacks = mBleCallbacksMap.get(devAddress);
        if (bleCallbacks != null && bleCallbacks.size() > 0) {
            bleCallbacks.remove(bleCallback);
        }
    }

    /**
     * Drops the device's whole set; completion runnables already holding the old set still iterate
     * it.
     */
    public synchronized void removeBleCallback(String devAddress) {
        if (devAddress == null || devAddress.isEmpty()) {
            return;
        }
        mBleCallbacksMap.remove(devAddress);
    }

    /**
     * Calls the non-public BluetoothGatt.refresh through reflection on the stored gatt. Any
     * failure, such as the method being absent, is logged and gives false.
     */
    public synchronized boolean refreshDeviceCache(String devAddress) {
        try {
            Method localMethod = BluetoothGatt.class.getMethod("refresh");
            if (localMethod != null && getBluetoothGatt(devAddress) != null) {
                boolean bool = ((Boolean) localMethod.invoke(getBluetoothGatt(devAddress), new Object[0])).booleanValue();
                ViseLog.i("Refreshing result: " + bool);
                return bool;
            }
        } catch (Exception localException) {
            ViseLog.e("An exception occured while refreshing device" + localException);
        }
        return false;
    }

    /**
     * Marks the device disconnected without a GATT event: cancels its connect timeout, sends the
     * disconnect broadcast and tells only the foreground callback. The gatt and the background
     * callback are left as they are.
     */
    public synchronized void onBluetoothClose(String devAddress) {
        if (devAddress == null || devAddress.isEmpty()) {
            return;
        }
        state = State.DISCONNECT;
        mBleDevStateMap.put(devAddress, State.DISCONNECT);
        if (handler != null) {
            handler.removeMessages(6, devAddress);//移除连接超时消息
        }
        sendDisconnectBroadcastMsg(devAddress);//发送连接断开通知

        final IConnectCallback connectCallback = getConnectCallback(devAddress);
        if (connectCallback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        connectCallback.onDisconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Asks the platform to drop the link; the gatt stays usable and in the map, and the disconnect
     * arrives later in onConnectionStateChange.
     */
    public synchronized void disconnect(BluetoothGatt gatt) {
        if (gatt != null) {
            BluetoothGatt localBluetoothGatt = gatt;
            localBluetoothGatt.disconnect();
        }
    }

    /**
     * Releases the gatt, but its entry in mBluetoothGattMap stays.
     */
    public synchronized void close(BluetoothGatt gatt) {
        if (gatt != null) {
            BluetoothGatt localBluetoothGatt = gatt;
            localBluetoothGatt.close();
        }
    }

    /**
     * Forgets the stored gatt without disconnecting or closing it.
     */
    public synchronized void removeFromCache(String devAddress) {
        BluetoothGatt localBluetoothGatt = getBluetoothGatt(devAddress);
        if (localBluetoothGatt == null) {
            return;
        }
        mBluetoothGattMap.remove(devAddress);
    }


    /**
     * Tears the device down fully, in order: disconnect, cache refresh, close, then removal of
     * every per-device entry. Unknown addresses return at once.
     */
    public synchronized void clear(String devAddress) {
        BluetoothGatt localBluetoothGatt = getBluetoothGatt(devAddress);
        if (localBluetoothGatt == null) {
            return;
        }
        disconnect(localBluetoothGatt);
        // Runs before the map entry is removed, because refreshDeviceCache finds the gatt through
        // mBluetoothGattMap.
        refreshDeviceCache(devAddress);
        close(localBluetoothGatt);
        mBluetoothGattMap.remove(devAddress);
        mBleServiceMap.remove(devAddress);
        mCharacterMap.remove(devAddress);
        mDescriptorMap.remove(devAddress);
        mConnectCallbackMap.remove(devAddress);//存储连接的回调
        mBleDevStateMap.remove(devAddress);
        mReceiveCallbackMap.remove(devAddress);
        mTempBleCallbackMap.remove(devAddress);

        // The set is emptied but stays in the map; the background connect callback is also kept.
        Set<IBleCallback> bleCallbacks = mBleCallbacksMap.get(devAddress);
        if (bleCallbacks != null) {
            bleCallbacks.clear();
        }

        if (handler != null) {
            // Uses the gatt's own address string as the token, matching the timer messages posted
            // by listenAndTimer.
            handler.removeCallbacksAndMessages(localBluetoothGatt.getDevice().getAddress());
        }


    }

    /**
     * 清除设备的回调但不断开连接
     */
    public void clearDevCallbackNotDisconnect(String devAddress) {
        // Stops reporting to this device's callbacks and cancels its pending timers while the
        // gatt, its stored UUID lookups and its state stay in place.
        mConnectCallbackMap.remove(devAddress);

        mReceiveCallbackMap.remove(devAddress);
        Set<IBleCallback> bleCallbacks = mBleCallbacksMap.get(devAddress);
        if (bleCallbacks != null) {
            bleCallbacks.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(timerToken(devAddress));
        }
    }

    /**
     * Calls clear for each stored address; an empty map returns at once.
     */
    public synchronized void clearAll() {
        Set<String> bluetoothGatts = mBluetoothGattMap.keySet();
        if (bluetoothGatts != null && bluetoothGatts.size() <= 0) {
            return;
        }
        // The keys are copied first because clear removes entries from mBluetoothGattMap, and
        // changing the map while iterating its key set would throw
        // ConcurrentModificationException.
        ArrayList<String> devAddresss = new ArrayList<>(4);
        devAddresss.addAll(bluetoothGatts);
        for (String devAddress : devAddresss) {
            clear(devAddress);
        }
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * Null or empty addresses give null instead of a map lookup.
     */
    public BluetoothGatt getBluetoothGatt(String devAddress) {
        if (devAddress == null || devAddress.isEmpty()) {
            return null;
        }
        return mBluetoothGattMap.get(devAddress);
    }

    /**
     * Returns the live shared set, not a copy.
     */
    public Set<IBleCallback> getBleCallbacks() {
        return bleCallbacks;
    }

    /**
     * Returns the shared field, which may belong to whichever device withUUID ran for last.
     */
    public BluetoothGattService getService() {
        return service;
    }

    public ViseBluetooth2 setService(BluetoothGattService service) {
        this.service = service;
        return this;
    }

    /**
     * Returns the entry withUUID stored for the device, which may be null; the characteristic
     * field is not consulted.
     */
    public BluetoothGattCharacteristic getCharacteristic(String devAddress) {
        if (devAddress == null || devAddress.isEmpty()) {
            return null;
        }

        if (mCharacterMap.get(devAddress) != null) {
            return mCharacterMap.get(devAddress);
        }

        return null;
    }

    /**
     * Sets only the shared field; the per-device operations read mCharacterMap, not this value.
     */
    public ViseBluetooth2 setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
        return this;
    }

    /**
     * Returns the descriptor withUUID stored for the device, or null; the descriptor field is not
     * consulted.
     */
    public BluetoothGattDescriptor getDescriptor(String devAddress) {
        if (devAddress == null || devAddress.isEmpty()) {
            return null;
        }

        if (mDescriptorMap.get(devAddress) != null) {
            return mDescriptorMap.get(devAddress);
        }

        return null;
    }

    public ViseBluetooth2 setDescriptor(BluetoothGattDescriptor descriptor) {
        this.descriptor = descriptor;
        return this;
    }

    public int getOperateTimeout() {
        return operateTimeout;
    }

    /**
     * Applies to requests started afterwards; timers already posted keep their original delay.
     */
    public ViseBluetooth2 setOperateTimeout(int operateTimeout) {
        this.operateTimeout = operateTimeout;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Applies to the next connect or resetConnectTimeoutMsg; a connect timeout already posted
     * keeps its delay.
     */
    public ViseBluetooth2 setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * Restarts the connect countdown for devMac from now, with connectTimeout as the delay.
     */
    public void resetConnectTimeoutMsg(String devMac) {
        if (handler == null) {
            return;
        }

        if (devMac == null) {
            return;
        }
        ViseLog.i("-----resetConnectTimeoutMsg ----  " + devMac);
        // Without an obj this removes the pending connect timeouts of every device, not only
        // devMac. For example, with two devices connecting, resetting one also cancels the other's
        // timeout.
        handler.removeMessages(6);
        // Handler matches obj by identity: the gatt's own address string is the one discovery and
        // disconnect remove.
        BluetoothGatt gatt = mBluetoothGattMap.get(devMac);
        Message message = handler.obtainMessage(6, gatt != null ? gatt.getDevice().getAddress() : devMac);
        handler.sendMessageDelayed(message, connectTimeout);
    }

    public int getScanTimeout() {
        return scanTimeout;
    }

    public ViseBluetooth2 setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    /**
     * True from connect until discovery, failure, disconnect or timeout changes the state; an
     * unknown address gives false.
     */
    public boolean isDevConnecting(String devAddress) {
        return (getState(devAddress) == State.CONNECT_PROCESS);
    }

    /**
     * Null for an address that never connected or was cleared.
     */
    public State getState(String devAddress) {
        return mBleDevStateMap.get(devAddress);
    }

    /**
     * Overrides the bookkeeping without touching the link; a null state is stored as given.
     */
    public ViseBluetooth2 setState(String devAddress, State state) {
        if (devAddress == null || devAddress.isEmpty()) {
            return this;
        }
        mBleDevStateMap.put(devAddress, state);
        return this;
    }


    /**
     * Time of the last disconnect broadcast, in elapsedRealtime milliseconds.
     */
    private long mLastClickTime = 0;

    private void sendDisconnectBroadcastMsg(String mac) {
        ViseLog.i("sendBleDisconnectMsg ");
        if (context == null) {
            return;
        }
        // One throttle for all devices. For example, if device A's broadcast goes out at 5000 ms
        // and device B disconnects at 5600 ms, 600 < 1000, so B's broadcast is skipped.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {//1秒内不重复发送
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // LocalBroadcastManager delivers only inside this app process; receivers read the MAC from
        // the extra.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect)
                .putExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag, mac));
    }

    /**
     * Separate timestamp, so connect and disconnect broadcasts do not hold each other back.
     */
    private long mLastClickTime_2 = 0;

    /**
     * Same one-second throttle for all devices as the disconnect broadcast, and nothing is sent
     * before init.
     */
    public void sendConnectedBroadcastMsg(String mac) {
        ViseLog.i("sendBleConnectedMsg ");
        if (context == null) {
            return;
        }
        if (SystemClock.elapsedRealtime() - mLastClickTime_2 < 1000) {//1秒内不重复发送
            return;
        }

        mLastClickTime_2 = SystemClock.elapsedRealtime();
        // The MAC goes under the same extra key that the disconnect broadcast uses, so receivers
        // read it the same way for both actions.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AutoKeyBLEAttributes.action_broadcast_ble_dev_connect_init)
                .putExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag, mac));
    }
}
