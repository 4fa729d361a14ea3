/*
 * Runs a bound Android service that talks to one BLE key device at a time through the
 * ViseBluetooth2 library. It covers scanning, connecting, encrypted request/response commands and
 * two firmware upgrade protocols. Each public entry point fills a fresh SyncModel with the
 * requested operation and sets the shared fields mac, action and syncCallback. It then reuses a
 * live GATT link, connects, or scans for the address first. Each command enables notification on
 * the response characteristic, writes the request once the descriptor write succeeds, and hands
 * the first notification to handleQueryResponse, which dispatches on syncModel.action_current.
 * Commands that need a session first do a handshake whose data_opt is cached in handshake_opt and
 * built into the next request; timed steps run through threadHandler on the main looper, and
 * failures funnel into onBleFailure, which picks a callback by action.
 */
package com.brivovex.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivovex.ble.bean.BleDebugRequest;
import com.brivovex.ble.bean.BleDebugResponse;
import com.brivovex.ble.bean.BleGenWriteRequest;
import com.brivovex.ble.bean.BleGetInfoRequest;
import com.brivovex.ble.bean.BleGetInfoResponse;
import com.brivovex.ble.bean.BleGetInfoWithUUIDRequest;
import com.brivovex.ble.bean.BleGetInfoWithUUIDResponse;
import com.brivovex.ble.bean.BleGetNFCorRCLISTRequest;
import com.brivovex.ble.bean.BleGetNFCorRCLISTResponse;
import com.brivovex.ble.bean.BleGetVerRequest;
import com.brivovex.ble.bean.BleGetVerResponse;
import com.brivovex.ble.bean.BleHandshakeRequest;
import com.brivovex.ble.bean.BleHandshakeResponse;
import com.brivovex.ble.bean.BleNFCRCManageRequest;
import com.brivovex.ble.bean.BleNFCRCNotifyRespFromDev;
import com.brivovex.ble.bean.BleNFCRCNotifyRsp2Dev;
import com.brivovex.ble.bean.BleOperRequest;
import com.brivovex.ble.bean.BleOperResponse;
import com.brivovex.ble.bean.BlePairNotifyRequest;
import com.brivovex.ble.bean.BlePairRequest;
import com.brivovex.ble.bean.BleRegisterRequest;
import com.brivovex.ble.bean.BleSensitivityCalibrationRequest;
import com.brivovex.ble.bean.BleSensitivityCalibrationResponse;
import com.brivovex.ble.bean.BleSetAutoConnectRequest;
import com.brivovex.ble.bean.BleSetConfigRequest;
import com.brivovex.ble.bean.BleSetInfoNewRequest;
import com.brivovex.ble.bean.BleSetInfoRequest;
import com.brivovex.ble.bean.DevCardKeyOperBean;
import com.brivovex.ble.bean.DevConfigBean;
import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.brivovex.ble.bean.FirmwareHeaderBean;
import com.brivovex.ble.bean.GenWriteReqDataBean;
import com.brivovex.ble.bean.OTABean;
import com.brivovex.ble.bean.PairInfoBean;
import com.brivovex.ble.bean.ReqParamBean;
import com.brivovex.ble.bean.SetAutoConnectBean;
import com.brivovex.ble.bean.SetDevInfoBean;
import com.brivovex.ble.bean.SetDevInfoNewBean;
import com.brivovex.ble.bean.TemReqBean;
import com.google.gson.Gson;
import com.solteto.commonlib.utils.ObjectUtils;
import com.solteto.swing.ble.EventModel;
import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.callback.data.IDescriptorCallback;
import com.vise.baseble.callback.data.IRssiCallback;
import com.vise.baseble.callback.scan.PeriodScanCallback;
import com.vise.baseble.callback.scan.v2.PeriodScanCallback2;
import com.vise.baseble.callback.scan.v2.PeriodScanOnceCallback2;
import com.vise.baseble.common.State;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Only one operation is tracked at a time. Every entry point overwrites syncModel, action and the
 * callback fields, and onBleFailure and several response steps read those fields rather than the
 * instance captured in their callbacks. Starting a new operation before the previous one has
 * reported therefore makes those steps act on the new operation's state.
 */
public class AutoKeyBLEService extends Service {
    private String name;
    /**
     * Address of the device for the current operation. Every read, write, notify and stop helper
     * below passes this field to ViseBluetooth2, so an entry point must set it before any of them
     * runs; resetInfo clears it.
     */
    private String mac;
    /**
     * Set when services are discovered in the connect callbacks and exposed through getGatt; the
     * helpers do not use it, they fetch the gatt from ViseBluetooth2 by mac.
     */
    private BluetoothGatt gatt;
    private BluetoothGattService service;
    /**
     * Chooses the failure report in onBleFailure. Connect-and-init sets 1 (also the initial
     * value), request commands set 2, both upgrades and the OTA version read set 3, and pair
     * notify sets 16. execOperSendCMD4DevNotify leaves it as it was.
     */
    private int action = 1;
    public BluetoothBinder mBinder = new BluetoothBinder();
    /**
     * Service-level callbacks for the current init or command. onBleFailure reports through them
     * and nulls each after one report, so a later link drop cannot deliver a second result to the
     * same caller.
     */
    private IDeviceInitCallback initCallback = null;
    private IDeviceSyncCallback syncCallback = null;
    /**
     * data_opt from the last successful handshake. While it is non-null, execOper skips the
     * handshake round trip and builds the real request directly. It is cleared by failed command
     * or version replies, closeConnect, clearHandShakeOpt, connectAndInitDevice and onDestroy.
     */
    private byte[] handshake_opt = null;
    /**
     * Records the message code threadHandler handled last; every operation start resets it to 0.
     */
    private int handlerState;
    /**
     * Set to 5 whenever an operation starts and back to 0 by onBleFailure.
     */
    public int reconnectTimes;

    /**
     * State of the operation in progress. Every entry point replaces it except
     * execOperSendCMD4DevNotify, which builds a local instance so the waiting operation keeps its
     * own.
     */
    private SyncModel syncModel = null;
    /**
     * Main-looper handler that runs the delayed steps. Its message codes form their own set: 24
     * writes the prepared request, 29 re-arms notification and sends, 30 writes a pair notify, and
     * 32 runs the new-upgrade step held in arg1. Codes 12, 13, 17 and 19 reach the older upgrade
     * through default, and 20 is ignored. Some of these numbers also appear as action codes, with
     * unrelated meaning.
     */
    private Handler threadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped silently when the current mac is not connected, and no failure
            // is reported from here. Reporting a lost link is left to the connect callback's
            // onDisconnect.
            if (!ViseBluetooth2.getInstance().isConnected(mac)) {
                ViseLog.i("threadHandler: not connected");
                return;
            }
            handlerState = msg.what;
            switch (msg.what) {
                case 20:
                    break;
                case 30://弹窗式设备配对
                    // Pair notify expects no reply: the write succeeding is itself the completion,
                    // so no notification is armed for it.
                    write(syncModel.func_server_UUID, syncModel.writeCharacteristicUUID, syncModel.requestData_cmd, new ICharacteristicCallback() {
                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic) {
                            ViseLog.i("send Pair Notify  ok");
                            // Clears the service-level syncCallback before reporting success. A
                            // later disconnect routed through onBleFailure under action 16 then
                            // cannot also report failure to this caller.
                            if (syncModel.syncCallback != null) {
                                releaseSyncCallback(syncModel.syncCallback);
                                syncModel.syncCallback.onSyncComplete();
                            }
                        }

                        @Override
                        public void onFailure(BleException exception) {
                            ViseLog.i("send  PairNotify onFailure:" + exception);
                            onBleFailure("send PairNotify  Error");
                        }
                    });
                    break;
                case 24:
                    // Writes the encrypted request held in requestData_cmd. The reply arrives
                    // through the notification registered by setBleRespNotifyAndSendCMD, so
                    // success of the write is only logged here.
                    write(syncModel.func_server_UUID, syncModel.writeCharacteristicUUID, syncModel.requestData_cmd, new ICharacteristicCallback() {
                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic) {
                            ViseLog.i("send request  ok " + syncModel.oper_type + " -- " + syncModel.action_current);
                        }

                        @Override
                        public void onFailure(BleException exception) {
                            ViseLog.i("send  req onFailure:" + exception);
                            onBleFailure("send req  Error");
                        }
                    });
                    break;
                case 29:
                    // Used after a handshake or version reply. That reply stopped the
                    // notification, so it has to be armed again before the next request is
                    // written. The handler already runs on the main looper, so runOnMainThread
                    // calls the step inline.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            setBleRespNotifyAndSendCMD(syncModel);
                        }
                    });
                    break;
                case 32:
                    // arg1 carries the new-upgrade step code, 33 to 36, set by writeOTANotify_2nd
                    // or sendMessage4NewOTA.
                    syncModel.handleOTAUpgrade_2nd(msg.arg1);
                    break;
                default:
                    // Every other code goes to the older upgrade, whose handleUpgrade acts on 12,
                    // 13, 17 and 19 and ignores the rest.
                    syncModel.handleUpgrade(msg.what);
                    break;
            }
        }
    };

    /**
     * Passing null also removes the library connect callback for the current mac, so no later
     * connect events reach the old init callback.
     */
    public void setInitCallback(IDeviceInitCallback initCallback) {
        this.initCallback = initCallback;
        if (initCallback == null) {
            ViseBluetooth2.getInstance().setConnectCallback(mac, null);
        }
    }

    /**
     * Goes through setInitCallback(null) and then detaches the connect callback for the current
     * mac again.
     */
    public void setInitCallbackNULL() {
        setInitCallback(null);
        ViseBluetooth2.getInstance().setConnectCallback(mac, null);
    }

    /**
     * Only forwards the flag to ViseBluetooth2; the service keeps no copy of it.
     */
    public void setCurrentOTAReconnectFlag(boolean isOTAReconnect) {
        ViseBluetooth2.getInstance().setOTAReconnectValue(isOTAReconnect);
    }

    public void setSyncCallback(IDeviceSyncCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    /** A caller already told of success must not hear of a later link drop through onBleFailure. */
    private void releaseSyncCallback(IDeviceSyncCallback told) {
        // Identity check: if another operation has meanwhile installed its own callback, the newer
        // callback is kept.
        if (syncCallback == told) {
            syncCallback = null;
        }
    }

    private void sendBleDisconnectMsg() {
        ViseLog.i("sendBleDisconnectMsg ");
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect));
    }

    /**
     * Single failure exit for the current operation, chosen by action. 2 and 16 (pair notify)
     * report onSyncFail2(0, 1). 3 closes the upgrade streams and reports onSyncFail2(-1, 1).
     * Anything else, including 1, goes to the init callbacks. Each callback is nulled after use, so
     * an operation is failed at most once even when several error paths fire.
     */
    private void onBleFailure(String msg) {
        ViseLog.i("onBleFailure " + msg);
        // The counter is reset on every failure, whichever callback ends up being told.
        reconnectTimes = 0;
        switch (action) {
            case 2:
            case 16:
                if (syncCallback != null) {
                    syncCallback.onSyncFail2(0, (byte) 1);
                    syncCallback = null;
                }
                break;
            case 3:
                // Every entry point that sets action 3 creates syncModel first, so it is non-null
                // here. close only shuts its two InputStreams.
                syncModel.close();
                if (syncCallback != null) {
                    syncCallback.onSyncFail2(-1, (byte) 1);
                    syncCallback = null;
                }
                break;
            default:
                // Init failures prefer the callback stored in syncModel, which for a
                // background-service init is the only one set. The service field is the fallback,
                // and each is nulled after reporting.
                if (syncModel != null && syncModel.initCallback != null) {
                    syncModel.initCallback.onInitFail(-1, -1);
                    syncModel.initCallback = null;
                } else if (initCallback != null) {
                    initCallback.onInitFail(-1, -1);
                    initCallback = null;
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        // Both library singletons get a 15 s connect timeout and a 10 s operation timeout. All
        // GATT calls in this service go through ViseBluetooth2.
        ViseBluetooth.getInstance().init(getApplicationContext());
        ViseBluetooth.getInstance().setConnectTimeout(15000);
        ViseBluetooth.getInstance().setOperateTimeout(10000);
        ViseBluetooth2.getInstance().init(getApplicationContext());
        ViseBluetooth2.getInstance().setConnectTimeout(15000);
        ViseBluetooth2.getInstance().setOperateTimeout(10000);
    }

    @Override
    public void onDestroy() {
        // Drops the callbacks and the cached handshake. Links held by ViseBluetooth2 are dealt
        // with in onUnbind, not here.
        super.onDestroy();
        initCallback = null;
        syncCallback = null;
        handshake_opt = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ViseLog.i("Service onUnbind ");
        // Uses clearDevCallbackNotDisconnect when the library reports the current mac may
        // reconnect, otherwise clear. Both calls act only on the current mac, so a device from an
        // earlier operation is not touched.
        if (ViseBluetooth2.getInstance().isDevCanReconnect(mac)) {
            ViseBluetooth2.getInstance().clearDevCallbackNotDisconnect(mac);
        } else {
            ViseBluetooth2.getInstance().clear(mac);
        }
        return super.onUnbind(intent);
    }

    /**
     * Returned by onBind; clients call getService to use the public methods in the same process.
     */
    public class BluetoothBinder extends Binder {
        public AutoKeyBLEService getService() {
            return AutoKeyBLEService.this;
        }
    }


    private PeriodScanCallback periodScanCallback = null;
    /**
     * Holds the scan started by scanDevice, so cancelScan and the upgrade and init entry points
     * can stop it before doing their own work. Scans created by getPeriodScanOnceCallback are not
     * stored here.
     */
    private PeriodScanCallback2 periodScanCallback2 = null;

    /**
     * Starts a one-shot scan that ends after timeout, as handed to setScanTimeout, and reports
     * devices on the main thread. resetInfo clears name, mac and gatt first, so helpers that use
     * mac have no target until another operation sets it. A scan left running by an earlier call
     * is stopped first, which stops its callback from reporting.
     */
    public void scanDevice(final int timeout, final IDeviceScanCallback callback) {
        resetInfo();
        if (callback != null) {
            callback.onStartScan();
        }
        if (periodScanCallback2 != null) {
            ViseBluetooth2.getInstance().stopScan(periodScanCallback2);
            periodScanCallback2 = null;
        }
        periodScanCallback2 = new PeriodScanOnceCallback2() {
            @Override
            public void scanTimeout() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onScanTimeOut();
                        }
                    }
                });
            }

            @Override
            public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            String name = bluetoothLeDevice.getDevice().getName();
                            String address = bluetoothLeDevice.getDevice().getAddress();
                            ViseLog.d("getDev: " + name + "-- " + address);
                            // Addresses that AutoKeyBLEAttributes.isValidMac rejects are dropped,
                            // so callback sees only devices that pass it.
                            if (address != null && AutoKeyBLEAttributes.isValidMac(address)) {
                                ViseLog.i("getDev2: isValidMac");
                                callback.onScanning(bluetoothLeDevice);
                            }
                        }
                    }
                });
            }
        };
        ViseBluetooth2.getInstance().setScanTimeout(timeout).startScan(periodScanCallback2);
    }

    public void cancelScan() {
        if (periodScanCallback2 != null) {
            ViseBluetooth2.getInstance().stopScan(periodScanCallback2);
            periodScanCallback2 = null;
        }
    }

    /**
     * Connects to a scanned device and runs init: handshake, then version read, then device info,
     * ending in onInitComplete with the info as JSON. oper_type 1 marks the init path for the
     * response handlers, and action_current 7 makes the first reply be parsed as a handshake. It
     * calls connect without checking for an existing link, unlike scanAndConnectForInit. It leaves
     * getInfoWithUUID_UUID unset, so a device reporting app version 84 or higher fails init with
     * ble_base_oper_init_uuid_invalid.
     */
    public void connectAndInitDevice(final BluetoothLeDevice device, final IDeviceInitCallback initCallback) {
        action = 1;
        handlerState = 0;
        reconnectTimes = 5;
        this.initCallback = initCallback;
        syncModel = new SyncModel(new ArrayList<EventModel>());
        syncModel.action_current = 7;
        syncModel.oper_type = 1;
        syncModel.initCallback = initCallback;
        // Cleared before connecting; the init handshake stores a new value, which later execOper
        // calls then reuse.
        handshake_opt = null;//握手信息
        name = device.getDevice().getName();
        mac = device.getDevice().getAddress();
        // The handshake request is encrypted in onServicesDiscovered, once the command service and
        // its characteristics are known.
        IConnectCallback iConnectCallback = getIConnectCallback(syncModel, BleHandshakeRequest.getRequestByte());
        ViseBluetooth2.getInstance().connect(device, true, iConnectCallback);
    }

    /**
     * Runs the older block-based upgrade. firmwair_header must be accepted by
     * FirmwareHeaderBean.translate, which must return 0, and its len field sets the image size.
     * The image is read from newFirmwareFile's current position unless the device asks for a
     * resend. Nothing in this class closes the file.
     */
    public void scanAndUpgrade(String devMac, final RandomAccessFile newFirmwareFile, byte[] firmwair_header, final IDeviceSyncCallback syncCallback) {
        resetInfo();
        action = 3;
        this.syncCallback = syncCallback;
        handlerState = 0;
        reconnectTimes = 5;
        syncModel = new SyncModel(null);
        syncModel.firmwair_header = firmwair_header;
        syncModel.newFirmwareFile = newFirmwareFile;
        syncModel.OTA_reSend_count = 0;
        syncModel.iBlocks_dev_resp = -1;
        syncModel.isStartDown = false;
        syncModel.syncCallback = syncCallback;
        FirmwareHeaderBean firmwareHeaderBean = new FirmwareHeaderBean();
        int res_trans = FirmwareHeaderBean.translate(firmwareHeaderBean, firmwair_header);
        // A header that does not translate fails at once with rspCode 1, before any scan or
        // connect.
        if (res_trans != 0) {
            if (this.syncCallback != null) {
                this.syncCallback.onSyncFail2(-1, (byte) 1);
                this.syncCallback = null;
            }
            return;
        }
        final String mac = devMac;
        // len is treated as a count of 4-byte words and each block carries 16 bytes: len 4096
        // gives nBlocks 1024 and nBytes 16384. A len that is not a multiple of 4 loses its
        // remainder in the division.
        int file_len = ObjectUtils.bytesToShort(firmwareHeaderBean.len, 0);
        syncModel.nBlocks = file_len / 4;
        syncModel.nBytes = file_len * 4;
        syncModel.iBlocks = 0;
        syncModel.iBytes = 0;

        if (periodScanCallback2 != null) {
            ViseBluetooth2.getInstance().stopScan(periodScanCallback2);
            periodScanCallback2 = null;
        }

        // Upgrade connect callback. A connect failure or disconnect at any point ends the upgrade
        // through onBleFailure under action 3 and detaches the callback. Service discovery starts
        // the exchange in writeOADNotify.
        IConnectCallback iConnectCallback = new IConnectCallback() {
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                ViseLog.i("ota-start-onConnectSuccess");
            }

            @Override
            public void onConnectFailure(BleException exception) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBleFailure("ota-start-onConnectFailure");
                        ViseBluetooth2.getInstance().setConnectCallback(mac, null);
                    }
                });
            }

            @Override
            public void onDisconnect() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBleFailure("ota-start-onDisconnect");
                        ViseBluetooth2.getInstance().setConnectCallback(mac, null);
                    }
                });
            }

            @Override
            public void onConnecting(BluetoothGatt gatt, int status) {
                ViseLog.i("ota-start-onConnecting");
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                ViseLog.i("ota-start-onServicesDiscovered");
                name = gatt.getDevice().getName();
                // Sets the service field rather than the local final mac, so the later write and
                // notify helpers target this device.
                AutoKeyBLEService.this.mac = gatt.getDevice().getAddress();
                AutoKeyBLEService.this.gatt = gatt;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        syncModel.writeOADNotify();
                    }
                });
            }
        };

        // Three ways in. A link that both the OS and the library report as connected is reused by
        // calling onServicesDiscovered directly. Otherwise the device object from
        // searchConnectedDevice is connected. Otherwise the address is scanned for up to 20 s.
        BluetoothLeDevice bluetoothLeDevice = searchConnectedDeviceForPair(mac);
        if (bluetoothLeDevice != null) {
            ViseLog.i("-----current mac dev is connected----");
            if (ViseBluetooth2.getInstance().isConnected(bluetoothLeDevice.getAddress()) && ViseBluetooth2.getInstance().getBluetoothGatt(bluetoothLeDevice.getAddress()) != null) {
                // Called synchronously, so on the main thread writeOADNotify runs before this
                // method returns.
                iConnectCallback.onServicesDiscovered(ViseBluetooth2.getInstance().getBluetoothGatt(bluetoothLeDevice.getAddress()), BluetoothGatt.GATT_SUCCESS);
                return;
            }
        }
        // searchConnectedDevice falls back to BluetoothAdapter.getRemoteDevice, which yields a
        // device for any well-formed address. The scan below therefore runs only when that lookup
        // throws.
        BluetoothDevice bluetoothDevice = searchConnectedDevice(mac);
        if (bluetoothDevice != null) {
            ViseBluetooth2.getInstance().connect(bluetoothDevice, true, iConnectCallback);
        } else {
            PeriodScanOnceCallback2 scanCallback = getPeriodScanOnceCallback(mac, iConnectCallback);
            ViseBluetooth2.getInstance().setScanTimeout(20000).startScan(scanCallback);
        }
    }

    /**
     * Runs the second, address-based upgrade. The device is asked for a base address, 4096-byte
     * erase steps are issued one at a time, and the file is sent in 224-byte chunks, each
     * confirmed with its address. A final command carries the total length and CRC. crc is turned
     * into an int by DataCryptoManager.getCRC32new_raw, and the connect paths are the same three
     * as in scanAndUpgrade.
     */
    public void scanAndUpgrade_newOTA(String devMac, final RandomAccessFile newFirmwareFile, String crc, final IDeviceSyncCallback syncCallback) {
        resetInfo();
        action = 3;
        this.syncCallback = syncCallback;
        handlerState = 0;
        reconnectTimes = 5;
        syncModel = new SyncModel(null);
        syncModel.newFirmwareFile = newFirmwareFile;
        syncModel.OTA_reSend_count = 0;
        syncModel.iBlocks_dev_resp = -1;
        syncModel.isStartDown = false;
        syncModel.syncCallback = syncCallback;

        OTABean otaBean = new OTABean();
        int file_len = 0;
        try {
            // The length covers the whole file while chunks are read from its current position, so
            // the file should be at offset 0 when passed in.
            file_len = (int) newFirmwareFile.length();
            final DataCryptoManager dataCryptoManager = new DataCryptoManager();
            otaBean.binFileCRC = dataCryptoManager.getCRC32new_raw(crc);
        } catch (IOException e) {
            e.printStackTrace();
            ViseLog.i("------ota-new-get file len fail------");
            if (this.syncCallback != null) {
                this.syncCallback.onSyncFail2(-1, (byte) 2);
                this.syncCallback = null;
            }
            return;
        }

        // Both counts round up. A 100000-byte file needs 25 erase steps, since 24 x 4096 = 98304
        // falls short. It needs 447 chunks, since 446 x 224 = 99904 leaves 96 bytes for the last
        // one.
        otaBean.need_erase_times = ObjectUtils.divRoundUp(file_len, 4096);
        otaBean.needSendBlockNum = ObjectUtils.divRoundUp(file_len, 224);
        otaBean.binFileBytesLen = file_len;
        otaBean.iBlocksIndexNow = 0;
        otaBean.iBytes = 0;
        syncModel.otaBean_2nd = otaBean;

        if (periodScanCallback2 != null) {
            ViseBluetooth2.getInstance().stopScan(periodScanCallback2);
            periodScanCallback2 = null;
        }

        IConnectCallback iConnectCallback = new IConnectCallback() {
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                ViseLog.i("ota-start-onConnectSuccess");
            }

            @Override
            public void onConnectFailure(BleException exception) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBleFailure("ota-start-onConnectFailure");
                        ViseBluetooth2.getInstance().setConnectCallback(devMac, null);
                    }
                });
            }

            @Override
            public void onDisconnect() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBleFailure("ota-start-onDisconnect");
                        ViseBluetooth2.getInstance().setConnectCallback(devMac, null);
                    }
                });
            }

            @Override
            public void onConnecting(BluetoothGatt gatt, int status) {
                ViseLog.i("ota-start-onConnecting");
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                ViseLog.i("ota-start-onServicesDiscovered");
                name = gatt.getDevice().getName();
                mac = gatt.getDevice().getAddress();
                AutoKeyBLEService.this.gatt = gatt;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        syncModel.writeOTANotify_2nd();
                    }
                });
            }
        };

        // Same three connection paths as scanAndUpgrade: reuse a link, connect to the device
        // object, or scan 20 s.
        BluetoothLeDevice bluetoothLeDevice = searchConnectedDeviceForPair(devMac);
        if (bluetoothLeDevice != null) {
            ViseLog.i("-----current mac dev is connected----");
            if (ViseBluetooth2.getInstance().isConnected(bluetoothLeDevice.getAddress()) && ViseBluetooth2.getInstance().getBluetoothGatt(bluetoothLeDevice.getAddress()) != null) {
                iConnectCallback.onServicesDiscovered(ViseBluetooth2.getInstance().getBluetoothGatt(bluetoothLeDevice.getAddress()), BluetoothGatt.GATT_SUCCESS);
                return;
            }
        }
        BluetoothDevice bluetoothDevice = searchConnectedDevice(devMac);
        if (bluetoothDevice != null) {
            ViseBluetooth2.getInstance().connect(bluetoothDevice, true, iConnectCallback);
        } else {
            PeriodScanOnceCallback2 scanCallback = getPeriodScanOnceCallback(devMac, iConnectCallback);
            ViseBluetooth2.getInstance().setScanTimeout(20000).startScan(scanCallback);
        }
    }

    /**
     * Sets auto-connect through the handshake path: action 35, with the reply checked for code 80.
     * The wrapper passes on only failures and completion, and it calls callback without a null
     * check.
     */
    public void setAutoConnectCMD(BluetoothLeDevice bluetoothLeDevice, String devMac,
                                  SetAutoConnectBean setAutoConnectBean, final IDeviceSyncCallback callback) {
        execOper(bluetoothLeDevice, devMac, 35, null,
                null, null, null, null, setAutoConnectBean, null, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    /**
     * Generic write through the handshake path: action 26, with the reply checked for code 52.
     * genWriteReqDataBean is read by getNextReqCMD after the handshake, so it must be non-null.
     */
    public void sendGenWriteCmd(BluetoothLeDevice bluetoothLeDevice, String devMac,
                                GenWriteReqDataBean genWriteReqDataBean, final IDeviceSyncCallback callback) {
        execOper(bluetoothLeDevice, devMac, 26, null,
                null, null, null, genWriteReqDataBean, null, null, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    public void NFC_MANAGER_Cmd(BluetoothLeDevice bluetoothLeDevice, String devMac, DevCardKeyOperBean devCardKeyOperBean, final IDeviceSyncCallback callback) {
        NFC_RC_MANAGER_Cmd(bluetoothLeDevice, devMac, 41, devCardKeyOperBean, callback);
    }

    public void RC_MANAGER_Cmd(BluetoothLeDevice bluetoothLeDevice, String devMac, DevCardKeyOperBean devCardKeyOperBean, final IDeviceSyncCallback callback) {
        NFC_RC_MANAGER_Cmd(bluetoothLeDevice, devMac, 42, devCardKeyOperBean, callback);
    }

    /**
     * Both wrappers above land here. getNextReqCMD builds BleNFCRCManageRequest with 98 for action
     * 41 and 101 for action 42, and handleQueryResponse expects the same code in the reply.
     * devCardKeyOperBean must be non-null, since its operType and operCardNum are read once the
     * handshake is done.
     */
    public void NFC_RC_MANAGER_Cmd(BluetoothLeDevice bluetoothLeDevice, String devMac, int action, DevCardKeyOperBean devCardKeyOperBean, final IDeviceSyncCallback callback) {
        execOper(bluetoothLeDevice, devMac, action, null, null,
                null, null, null, null, devCardKeyOperBean, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    /**
     * Reads device info (action 4) without a handshake. Success arrives only as onDeviceInfo,
     * because handleGetInfoRsp does not call onSyncComplete for this path.
     */
    public void getBleDevInfo(BluetoothLeDevice bluetoothLeDevice, String devMac, final IDeviceSyncCallback callback) {
        execOperWithoutHandShake(bluetoothLeDevice, devMac, 4,
                new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                        callback.onDeviceInfo(devInfoBean);
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    /**
     * Info request carrying uuid (action 36); the reply is handled like action 4 and returned
     * through onDeviceInfo.
     */
    public void getBleDevInfoWithUUID(BluetoothLeDevice bluetoothLeDevice, String devMac, byte[] uuid, final IDeviceSyncCallback callback) {
        ReqParamBean reqParamBean = new ReqParamBean();
        reqParamBean.UUID = uuid;
        execOperWithoutHandShake(bluetoothLeDevice, devMac, 36, reqParamBean,
                new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                        callback.onDeviceInfo(devInfoBean);
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    /**
     * Debug request (action 24) without a handshake; the decoded payload comes back in
     * DevInfoBean.debugRspDataBytes through onDeviceInfo.
     */
    public void sendDebugCmd(BluetoothLeDevice bluetoothLeDevice, String devMac,
                             final IDeviceSyncCallback callback) {
        execOperWithoutHandShake(bluetoothLeDevice, devMac, 24,
                new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                        callback.onDeviceInfo(devInfoBean);
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    /**
     * actCode is built into the request. On success the reply's rspCode comes back as
     * sensitivityCalibrationActionRsp through onDeviceInfo.
     */
    public void sendSensitivityCalibration(BluetoothLeDevice bluetoothLeDevice, String devMac,
                                           byte actCode, final IDeviceSyncCallback callback) {
        ReqParamBean reqParamBean = new ReqParamBean();
        reqParamBean.SensitivityCalibration_actCode = actCode;

        execOperWithoutHandShake(bluetoothLeDevice, devMac, 38, reqParamBean,
                new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                        callback.onDeviceInfo(devInfoBean);
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    public void GetNFC_LISTCmd(BluetoothLeDevice bluetoothLeDevice, String devMac, final IDeviceSyncCallback callback) {
        Get_RC_NFC_LISTCmd(bluetoothLeDevice, devMac, 39, callback);
    }

    public void GetRC_LISTCmd(BluetoothLeDevice bluetoothLeDevice, String devMac, final IDeviceSyncCallback callback) {
        Get_RC_NFC_LISTCmd(bluetoothLeDevice, devMac, 40, callback);
    }

    /**
     * Action 39 requests the list with 97 and action 40 with 100, and the reply is parsed with the
     * same code. Results come back through onDeviceInfo as raw bytes in RC_NFClISTRsp plus parsed
     * devNFCBeans.
     */
    public void Get_RC_NFC_LISTCmd(BluetoothLeDevice bluetoothLeDevice, String devMac, int action,
                                   final IDeviceSyncCallback callback) {
        execOperWithoutHandShake(bluetoothLeDevice, devMac, action, new IDeviceSyncCallback() {
            @Override
            public void onSyncFail(int errorCode) {
                callback.onSyncFail(errorCode);
            }

            @Override
            public void onSyncFail2(int errorCode, byte rspCode) {
                callback.onSyncFail2(errorCode, rspCode);
            }

            @Override
            public void onDeviceUpdating(float factor, String remainingTime) {
            }

            @Override
            public void onSyncComplete() {
                callback.onSyncComplete();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                callback.onDeviceInfo(devInfoBean);
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String instructions) {
                return false;
            }
        });
    }

    /**
     * Version read (action 5) without a handshake; success is reported only through
     * onDeviceVersion.
     */
    public void getCurrentDevVer(BluetoothLeDevice bluetoothLeDevice, String devMac, final IDeviceSyncCallback callback) {
        execOperWithoutHandShake(bluetoothLeDevice, devMac, 5, new IDeviceSyncCallback() {
            @Override
            public void onSyncFail(int errorCode) {
                callback.onSyncFail(errorCode);
            }

            @Override
            public void onSyncFail2(int errorCode, byte rspCode) {
                callback.onSyncFail2(errorCode, rspCode);
            }

            @Override
            public void onDeviceUpdating(float factor, String remainingTime) {

            }

            @Override
            public void onSyncComplete() {
                callback.onSyncComplete();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
                callback.onDeviceVersion(devVersionBean);
            }

            @Override
            public boolean onDeviceNeedUpdate(String instructions) {
                return false;
            }
        });
    }

    /**
     * Read-modify-write. Current settings are read with the UUID info request (action 36).
     * setInfo_new_step2 then replaces only the field chosen by infoType and writes the result back
     * with handshake action 21. callback hears onSyncComplete only from the write step, since the
     * read step reports success through onDeviceInfo alone.
     */
    public void setInfo_new(BluetoothLeDevice bluetoothLeDevice, String devMac, final SetDevInfoNewBean setDevInfoNewBean,
                            byte[] uuid, final IDeviceSyncCallback callback) {
        ReqParamBean reqParamBean = new ReqParamBean();
        reqParamBean.UUID = uuid;
        execOperWithoutHandShake(bluetoothLeDevice, devMac, 36, reqParamBean,
                new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                        // Starts the second operation from inside the first one's success
                        // callback. The read's callback has already been released from
                        // syncCallback, so the write installs its own without interference.
                        setInfo_new_step2(devInfoBean, bluetoothLeDevice, devMac, setDevInfoNewBean, callback);
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    private void setInfo_new_step2(DevInfoBean devInfoBean, BluetoothLeDevice bluetoothLeDevice, String devMac, final SetDevInfoNewBean setDevInfoNewBean,
                                   final IDeviceSyncCallback callback) {
        final SetDevInfoNewBean setDevInfoNewBean_For_update = new SetDevInfoNewBean();

        // Starts from the values the device just reported, so every field not replaced below is
        // written back unchanged.
        SetDevInfoNewBean.translate(setDevInfoNewBean_For_update, devInfoBean);

        // For an infoType other than 22, 23 or 37 nothing is replaced, and the device's current
        // values are written back as they are.
        switch (setDevInfoNewBean.infoType) {
            case 22://wash mode
                setDevInfoNewBean_For_update.washMode = setDevInfoNewBean.washMode;
                setDevInfoNewBean_For_update.washTime = setDevInfoNewBean.washTime;
                break;
            case 23://windows mode
                setDevInfoNewBean_For_update.windowsMode = setDevInfoNewBean.windowsMode;
                break;
            case 37://touch mode
                setDevInfoNewBean_For_update.touchMode = setDevInfoNewBean.touchMode;
                break;
        }
        execOper(bluetoothLeDevice, devMac, 21,
                setDevInfoNewBean_For_update, null, null, null,
                null, null, null, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        ViseLog.i("setInfoNew ok");
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                        callback.onDeviceInfo(devInfoBean);
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {
                        callback.onDeviceVersion(devVersionBean);
                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    //返回当前设备版本
    public void getOTACurrentDevVer(BluetoothLeDevice bluetoothLeDevice, String devMac, final IDeviceSyncCallback callback) {
        // Chain of three operations: read info (action 4), write it back unchanged with SetInfo
        // (action 6, handshake), then execOTAGetVersion over the OTA service. callback hears
        // failures from any step and the final version. The intermediate successes are consumed by
        // the chain.
        execOperWithoutHandShake(bluetoothLeDevice, devMac, 4,
                new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        callback.onSyncComplete();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                        // The info read here is handed on without reaching callback.onDeviceInfo.
                        OTA_handleGetInfoRes(devInfoBean, bluetoothLeDevice, devMac, callback);
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    private void OTA_handleGetInfoRes(DevInfoBean devInfoBean, BluetoothLeDevice bluetoothLeDevice, String devMac, final IDeviceSyncCallback callback) {
        SetDevInfoBean setDevInfoBean_For_update = new SetDevInfoBean();
        SetDevInfoBean.translate(setDevInfoBean_For_update, devInfoBean);

        // SetDevInfoBean.translate copies the info just read, so this write sends the device its
        // own settings.
        execOper(bluetoothLeDevice, devMac, 6, setDevInfoBean_For_update,
                null, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncFail(int errorCode) {
                        callback.onSyncFail(errorCode);
                    }

                    @Override
                    public void onSyncFail2(int errorCode, byte rspCode) {
                        callback.onSyncFail2(errorCode, rspCode);
                    }

                    @Override
                    public void onDeviceUpdating(float factor, String remainingTime) {

                    }

                    @Override
                    public void onSyncComplete() {
                        ViseLog.i("setInfo ok, OTA enable");
                        // execOTAGetVersion switches action to 3. From this point a link drop is
                        // reported as onSyncFail2(-1, 1), not (0, 1), and onBleFailure also calls
                        // syncModel.close.
                        handleOTA_SetInfo(bluetoothLeDevice, devMac, callback);
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                        callback.onDeviceInfo(devInfoBean);
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {
                        callback.onDeviceVersion(devVersionBean);
                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String instructions) {
                        return false;
                    }
                });
    }

    private void handleOTA_SetInfo(BluetoothLeDevice bluetoothLeDevice, String devMac, final IDeviceSyncCallback callback) {
        execOTAGetVersion(bluetoothLeDevice, devMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncFail(int errorCode) {
                callback.onSyncFail(errorCode);
            }

            @Override
            public void onSyncFail2(int errorCode, byte rspCode) {
                ViseLog.i("OTA- GET VERSION fail " + errorCode);
                callback.onSyncFail2(errorCode, rspCode);
            }

            @Override
            public void onDeviceUpdating(float factor, String remainingTime) {

            }

            // Left empty because handleGetDevInfo_OTA reports only onDeviceVersion or onSyncFail2.
            @Override
            public void onSyncComplete() {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
                ViseLog.i("OTA- GET VERSION ok " + devVersionBean.devVerStr);
                callback.onDeviceVersion(devVersionBean);
            }

            @Override
            public boolean onDeviceNeedUpdate(String instructions) {
                return false;
            }
        });
    }

    /**
     * Foreground form, which also stores initCallback in the service field.
     */
    public void scanAndConnectForInit(String devMac, byte[] uuid, IDeviceInitCallback callback) {
        scanAndConnectForInit(devMac, false, uuid, callback);
    }

    /**
     * Init like connectAndInitDevice, but starting from an address and keeping
     * getInfoWithUUID_UUID, which must be 38 bytes for devices whose app version is 84 or higher.
     * When isFromBackgroundServer is true, the service-level initCallback is left as it was and
     * only syncModel carries the callback. onBleFailure checks syncModel first anyway.
     */
    public void scanAndConnectForInit(String devMac, boolean isFromBackgroundServer,
                                      byte[] getInfoWithUUID_UUID, final IDeviceInitCallback initCallback) {
        resetInfo();
        action = 1;
        handlerState = 0;
        reconnectTimes = 5;
        if (!isFromBackgroundServer) {
            this.initCallback = initCallback;
        }
        syncModel = new SyncModel(new ArrayList<EventModel>());
        syncModel.action_current = 7;
        syncModel.oper_type = 1;
        syncModel.initCallback = initCallback;
        syncModel.getInfoWithUUID_UUID = getInfoWithUUID_UUID;

        if (periodScanCallback2 != null) {
            ViseBluetooth2.getInstance().stopScan(periodScanCallback2);
            periodScanCallback2 = null;
        }

        final IConnectCallback iConnectCallback = getIConnectCallback(syncModel, BleHandshakeRequest.getRequestByte());

        // A hit means the OS reports a GATT link to this address, whether or not ViseBluetooth2
        // tracks it as connected.
        BluetoothLeDevice bluetoothLeDevice = searchConnectedDeviceForPair(devMac);

        if (bluetoothLeDevice != null) {
            ViseLog.i("-----current mac dev is connected2----");
            BluetoothGatt gatt = ViseBluetooth2.getInstance().getBluetoothGatt(bluetoothLeDevice.getAddress());
            // The OS and the library both see the link, so the code waits and re-checks before
            // reusing it. The wait is 3000 ms while
            // AutoKeyBackgroundBLEService.isBackgroundBleConnecting is true, and 300 ms otherwise.
            if (ViseBluetooth2.getInstance().isConnected(bluetoothLeDevice.getAddress())) {
                ViseLog.i("-----current mac dev is connected----");
                int delayTime = 3000;
                if (!AutoKeyBackgroundBLEService.isBackgroundBleConnecting) {
                    ViseLog.i("-----background server not working----");
                    delayTime = 300;
                }
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the main thread. gatt was fetched before the wait;
                // if it is null and the link is still up, neither callback runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ViseBluetooth2.getInstance().isConnected(bluetoothLeDevice.getAddress())) {
                            ViseLog.i("-----current mac dev is not connected--after wait--");
                            iConnectCallback.onDisconnect();
                        } else {
                            ViseLog.i("-----current mac dev is still connected--after wait--");
                            if (gatt != null) {
                                ViseLog.i("-----current mac dev is connected----gatt not null");
                                iConnectCallback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
                            }
                        }
                    }
                }, delayTime);
                return;
            } else {
                // The OS holds a link that the library does not count as connected. A gatt with no
                // discovered services is closed and marked DISCONNECT, so the code below connects
                // afresh. A gatt with services is marked CONNECT_SUCCESS and reused at once. A
                // null gatt changes nothing, and a connect follows.
                ViseLog.i("-----current mac dev state not connect----but OS connected");
                if (gatt != null) {
                    if (gatt.getServices() == null || gatt.getServices().isEmpty()) {
                        ViseLog.i("-----current bluetoothGatt getServ null ");
                        gatt.close();
                        ViseBluetooth2.getInstance().setState(bluetoothLeDevice.getAddress(), State.DISCONNECT);
                    } else {
                        ViseLog.i("-----current mac dev state real connected ");
                        ViseBluetooth2.getInstance().setState(bluetoothLeDevice.getAddress(), State.CONNECT_SUCCESS);
                        iConnectCallback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
                        return;
                    }
                }
            }
        }

        BluetoothDevice bluetoothDevice = searchConnectedDevice(devMac);
        if (bluetoothDevice != null) {
            ViseLog.i("find by mac dev: not null");
            // A connect already in progress for this address is adopted rather than duplicated:
            // its callback is swapped for the init callback and its timeout restarted.
            if (ViseBluetooth2.getInstance().isDevConnecting(devMac)) {
                ViseLog.i("-----current bluetoothGatt try connecting ---- ");
                ViseBluetooth2.getInstance().setConnectCallback(devMac, iConnectCallback);
                ViseBluetooth2.getInstance().resetConnectTimeoutMsg(devMac);
                return;
            }
            ViseBluetooth2.getInstance().connect(bluetoothDevice, true, iConnectCallback);
        } else {
            ViseLog.i("find by mac dev: null");
            // Reached when searchConnectedDevice returns null, which happens when getRemoteDevice
            // throws, for example on a malformed address. The scan then fails through onBleFailure
            // after 20 s unless an advertiser's address equals devMac exactly.
            PeriodScanOnceCallback2 scanCallback = getPeriodScanOnceCallback(devMac, iConnectCallback);
            ViseBluetooth2.getInstance().setScanTimeout(20000).startScan(scanCallback);
        }
    }

    /**
     * Starts OS bonding. Returns false for a missing device, otherwise
     * BluetoothDevice.createBond's result, which is false when bonding could not be started.
     */
    public boolean createBond(BluetoothLeDevice bluetoothLeDevice) {
        if (bluetoothLeDevice != null && bluetoothLeDevice.getDevice() != null) {
            return bluetoothLeDevice.getDevice().createBond();
        }
        return false;
    }

    /**
     * Null or empty addresses give false. Any other address goes through searchConnectedDevice,
     * which yields a device for any well-formed address even when it is not connected.
     */
    public boolean createBond(String devMac) {
        if (devMac != null && !devMac.isEmpty()) {
            BluetoothDevice bluetoothDevice = searchConnectedDevice(devMac);
            if (bluetoothDevice == null) {
                return false;
            } else {
                return bluetoothDevice.createBond();
            }
        }
        return false;
    }

    /**
     * Returns null when ViseBluetooth2 has no adapter, otherwise the OS's bonded set.
     */
    public Set<BluetoothDevice> getBondedDevices() {
        BluetoothAdapter adapter = ViseBluetooth2.getInstance().getBluetoothAdapter();
        if (adapter != null) {
            return adapter.getBondedDevices();
        } else {
            return null;
        }
    }

    /**
     * Set-config command (action 25, reply code 7) through the handshake path. callback is passed
     * on directly, without a wrapper.
     */
    public void execOper_SETCONFIG(BluetoothLeDevice bluetoothLeDevice, String devMac,
                                   DevConfigBean devConfigBean, final IDeviceSyncCallback callback) {
        execOper(bluetoothLeDevice, devMac, 25, null, null,
                null, devConfigBean, null, null, null, callback);
    }

    /**
     * Shortcut with no address and no data beans, so the device has to come from
     * bluetoothLeDevice.
     */
    public void execOper(BluetoothLeDevice bluetoothLeDevice, int action_current, IDeviceSyncCallback callback) {
        execOper(bluetoothLeDevice, "", action_current, null, null, callback);
    }

    /**
     * Overload for info and pair commands; only setDevInfoBean and pairInfoBean are passed on.
     */
    public void execOper(BluetoothLeDevice bluetoothLeDevice, String devMac, int action_current,
                         SetDevInfoBean setDevInfoBean, PairInfoBean pairInfoBean, final IDeviceSyncCallback callback) {
        execOper(bluetoothLeDevice, devMac, action_current, null, setDevInfoBean,
                pairInfoBean, null, null, null, null, callback);
    }

    /**
     * Same as the overload above, plus setAutoConnectBean for action 35.
     */
    public void execOper1(BluetoothLeDevice bluetoothLeDevice, String devMac, int action_current,
                          SetDevInfoBean setDevInfoBean, PairInfoBean pairInfoBean,
                          SetAutoConnectBean setAutoConnectBean, final IDeviceSyncCallback callback) {
        execOper(bluetoothLeDevice, devMac, action_current, null, setDevInfoBean,
                pairInfoBean, null, null, setAutoConnectBean, null, callback);
    }

    /**
     * Runs a handshake-protected command. oper_type records the wanted command, and action_current
     * starts at 7 so that the first reply is parsed as a handshake. handleHandshakeResp then
     * builds the real request with getNextReqCMD. Each bean is read only by the getNextReqCMD case
     * for its oper_type, so the bean that the chosen code needs must be non-null.
     */
    public void execOper(BluetoothLeDevice bluetoothLeDevice, String devMac, int action_current,
                         SetDevInfoNewBean setDevInfoNewBean, SetDevInfoBean setDevInfoBean, PairInfoBean pairInfoBean,
                         DevConfigBean devConfigBean, GenWriteReqDataBean genWriteReqDataBean,
                         SetAutoConnectBean setAutoConnectBean, DevCardKeyOperBean devCardKeyOperBean, final IDeviceSyncCallback callback) {
        action = 2;
        handlerState = 0;
        reconnectTimes = 5;
        syncCallback = callback;
        syncModel = new SyncModel(new ArrayList<EventModel>(0));
        syncModel.action_current = 7;//先做握手动作
        syncModel.oper_type = action_current;
        syncModel.syncCallback = callback;
        syncModel.setDevInfoNewBean = setDevInfoNewBean;
        syncModel.setDevInfoBean = setDevInfoBean;
        syncModel.pairInfoBean = pairInfoBean;
        syncModel.devConfigBean = devConfigBean;
        syncModel.genWriteReqDataBean = genWriteReqDataBean;
        syncModel.setAutoConnectBean = setAutoConnectBean;
        syncModel.devCardKeyOperBean = devCardKeyOperBean;

        BluetoothDevice bluetoothDevice_temp = null;
        // The device comes from bluetoothLeDevice, or from searchConnectedDevice(devMac) when
        // BleUtil.checkBluetoothAddress accepts the address. Early failures report onSyncFail2(-1,
        // 0) and leave mac and the link untouched.
        if (bluetoothLeDevice == null && !BleUtil.checkBluetoothAddress(devMac)) {
            if (syncCallback != null) {
                syncCallback.onSyncFail2(-1, (byte) 0);
            }
            return;
        } else {
            if (bluetoothLeDevice != null) {
                bluetoothDevice_temp = bluetoothLeDevice.getDevice();
            }
            if (bluetoothDevice_temp == null) {
                bluetoothDevice_temp = searchConnectedDevice(devMac);
                if (bluetoothDevice_temp == null) {
                    if (syncCallback != null) {
                        syncCallback.onSyncFail2(-1, (byte) 0);
                    }
                    return;
                }
            }
        }

        final BluetoothDevice bluetoothDevice = bluetoothDevice_temp;
        name = bluetoothDevice.getName();
        mac = bluetoothDevice.getAddress();
        byte[] requestByte = BleHandshakeRequest.getRequestByte();
        // A cached handshake skips the handshake round trip. The command is built at once, and
        // action_current jumps to the code its reply will be parsed with.
        if (handshake_opt != null) {
            TemReqBean temReqBean = getNextReqCMD(syncModel);
            requestByte = temReqBean.getRequestByte_plain;
            syncModel.action_current = temReqBean.next_action;//新的写入动作
        }

        // When already connected, the request is prepared (service lookup plus encryption) and
        // sent now. Otherwise the connect callback does the same preparation in
        // onServicesDiscovered.
        if (ViseBluetooth2.getInstance().isConnected(mac)) {
            ViseLog.i("exec--ble--connected true");
            final int prepareRes = prepareForSend(syncModel, requestByte);
            // Preparation errors are reported on the main thread through onBleFailure, which under
            // action 2 means onSyncFail2(0, 1).
            if (prepareRes != 0) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ViseLog.i("prepare cmd error " + prepareRes);
                        onBleFailure("prepare cmd error");
                    }
                });
            } else {
                setBleRespNotifyAndSendCMD(syncModel);
            }
        } else {
            ViseLog.i("exec--ble--connected false");
            IConnectCallback iConnectCallback = getIConnectCallback(syncModel, requestByte);
            ViseBluetooth2.getInstance().connect(bluetoothDevice, true, iConnectCallback);
        }
    }

    /**
     * Passes an empty ReqParamBean. That suffices for actions 4, 5, 24, 39 and 40, whose requests
     * take no parameters.
     */
    public void execOperWithoutHandShake(BluetoothLeDevice bluetoothLeDevice, String devMac, final int action_current,
                                         final IDeviceSyncCallback callback) {
        execOperWithoutHandShake(bluetoothLeDevice, devMac,
                action_current, new ReqParamBean(), callback);
    }

    /**
     * Runs a command that needs no handshake session. action_current equals oper_type from the
     * start, so the first reply is parsed as this command's response. action_current must be one
     * that getRequestBytesByOperType handles: 4, 5, 24, 36, 38, 39 or 40. Unlike execOper, devMac
     * is only checked for null or empty, not for format.
     */
    public void execOperWithoutHandShake(BluetoothLeDevice bluetoothLeDevice, String devMac, final int action_current,
                                         ReqParamBean reqParamBean, final IDeviceSyncCallback callback) {
        action = 2;
        handlerState = 0;
        reconnectTimes = 5;
        syncCallback = callback;
        syncModel = new SyncModel(new ArrayList<EventModel>(0));
        syncModel.action_current = action_current;//写入动作
        syncModel.oper_type = action_current;
        syncModel.syncCallback = callback;

        BluetoothDevice bluetoothDevice_temp = null;
        if (bluetoothLeDevice == null && (devMac == null || devMac.isEmpty())) {
            if (syncCallback != null) {
                syncCallback.onSyncFail2(-1, (byte) 0);
            }
            return;
        } else {
            if (bluetoothLeDevice != null) {
                bluetoothDevice_temp = bluetoothLeDevice.getDevice();
            }
            if (bluetoothDevice_temp == null) {
                bluetoothDevice_temp = searchConnectedDevice(devMac);
                if (bluetoothDevice_temp == null) {
                    if (syncCallback != null) {
                        syncCallback.onSyncFail2(-1, (byte) 0);
                    }
                    return;
                }
            }
        }

        final BluetoothDevice bluetoothDevice = bluetoothDevice_temp;
        name = bluetoothDevice.getName();
        mac = bluetoothDevice.getAddress();

        byte[] requestByte = getRequestBytesByOperType(action_current, reqParamBean);

        if (ViseBluetooth2.getInstance().isConnected(mac)) {
            final int prepareRes = prepareForSend(syncModel, requestByte);
            if (prepareRes != 0) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ViseLog.i("prepare cmd error");
                        onBleFailure("prepare cmd error");
                    }
                });
            } else {
                setBleRespNotifyAndSendCMD(syncModel);
            }
        } else {
            IConnectCallback iConnectCallback = getIConnectCallback(syncModel, requestByte);
            ViseBluetooth2.getInstance().connect(bluetoothDevice, true, iConnectCallback);
        }
    }

    //无需handshake必须连接上蓝牙
    public void waitNFCManagerOperNotify(BluetoothLeDevice bluetoothLeDevice, String devMac,
                                         final IDeviceSyncCallback callback) {
        // Action 44 waits for a device message and acknowledges it with 99;
        // waitRCManagerOperNotify does the same with 45 and 102.
        execOperSetWaitDevNotify(bluetoothLeDevice, devMac, 44, callback);
    }

    public void waitRCManagerOperNotify(BluetoothLeDevice bluetoothLeDevice, String devMac,
                                        final IDeviceSyncCallback callback) {
        execOperSetWaitDevNotify(bluetoothLeDevice, devMac, 45, callback);
    }

    /**
     * Arms a wait for a message that the device sends on its own, without writing any request
     * first. It needs an existing link: the gatt for devMac is looked up directly and no connect
     * is attempted.
     */
    public void execOperSetWaitDevNotify(BluetoothLeDevice bluetoothLeDevice, String devMac,
                                         final int action_current, final IDeviceSyncCallback callback) {
        action = 2;
        handlerState = 0;
        reconnectTimes = 5;
        syncCallback = callback;
        syncModel = new SyncModel(new ArrayList<EventModel>(0));
        syncModel.action_current = action_current;//写入动作
        syncModel.oper_type = action_current;
        syncModel.syncCallback = callback;
        // Kept so handleDevNotifyResponse has an address to hand to the acknowledgement call.
        syncModel.devMac = devMac;

        if (bluetoothLeDevice == null && (devMac == null || devMac.isEmpty())) {
            if (syncCallback != null) {
                syncCallback.onSyncFail2(-1, (byte) 0);
            }
            return;
        }
        mac = devMac;
        BluetoothGatt devGatt = ViseBluetooth2.getInstance().getBluetoothGatt(mac);
        syncModel.func_server_UUID = checkFuncServerUUID(devGatt);
        findWriteReadCharacteristicsUUID(devGatt, syncModel.func_server_UUID, syncModel);
        setBleRespNotifyWaitDev(syncModel);
    }

    /**
     * Writes the acknowledgement for a device-initiated message. It uses a local SyncModel and
     * leaves action, syncCallback and the shared syncModel alone, so the waiting operation keeps
     * ownership of failure reporting. prepareForSend and write use the current mac field; devMac
     * is only null-checked.
     */
    public void execOperSendCMD4DevNotify(BluetoothLeDevice bluetoothLeDevice, String devMac, final byte respCode) {
        handlerState = 0;
        reconnectTimes = 5;
        final SyncModel syncModel = new SyncModel(new ArrayList<EventModel>(0));
        syncModel.action_current = 46;//写入动作
        syncModel.oper_type = 46;

        if (bluetoothLeDevice == null && (devMac == null || devMac.isEmpty())) {
            return;
        }

        // respCode is the same 99 or 102 that the waiting operation used to parse the message.
        byte[] requestByte = BleNFCRCNotifyRsp2Dev.getRequestByte(respCode);

        final int prepareRes = prepareForSend(syncModel, requestByte);
        if (prepareRes != 0) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ViseLog.i("prepare cmd error");
                    onBleFailure("prepare cmd error");
                }
            });
        } else {
            // No notification is armed for this write, so any reply from the device goes unread
            // and success is only logged.
            write(syncModel.func_server_UUID, syncModel.writeCharacteristicUUID, syncModel.requestData_cmd, new ICharacteristicCallback() {
                @Override
                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                    ViseLog.i("notify rsp write  ok " + syncModel.oper_type + " -- " + syncModel.action_current);
                }

                @Override
                public void onFailure(BleException exception) {
                    ViseLog.i("notify rsp write onFailure:" + exception);
                    onBleFailure("notify rsp write  Error");
                }
            });
        }
    }

    /**
     * Builds the plain request for commands that need no handshake. Actions 39 and 40 share one
     * request type, told apart by 97 and 100. Any other code returns null.
     */
    private byte[] getRequestBytesByOperType(final int action_current, ReqParamBean reqParamBean) {
        byte[] requestByte = null;
        if (action_current == 4) {
            requestByte = BleGetInfoRequest.getRequestByte();
        } else if (action_current == 5) {
            requestByte = BleGetVerRequest.getRequestByte();
        } else if (action_current == 24) {
            requestByte = BleDebugRequest.getRequestByte();
        } else if (action_current == 38) {
            requestByte = BleSensitivityCalibrationRequest.getRequestByte(reqParamBean.SensitivityCalibration_actCode);
        } else if (action_current == 39) {
            requestByte = BleGetNFCorRCLISTRequest.getRequestByte((byte) 97);
        } else if (action_current == 40) {
            requestByte = BleGetNFCorRCLISTRequest.getRequestByte((byte) 100);
        } else if (action_current == 36) {
            requestByte = BleGetInfoWithUUIDRequest.getRequestByte(reqParamBean.UUID);
        }
        return requestByte;
    }

    /**
     * Reads the firmware version over the fixed OTA service, not the command service found by
     * checkFuncServerUUID. The request from getDevVerRequestBytes is stored without
     * encProtocolMsg. Because action_current is 20, the reply goes to handleGetDevInfo_OTA, and
     * action 3 makes failures report onSyncFail2(-1, 1).
     */
    public void execOTAGetVersion(BluetoothLeDevice bluetoothLeDevice, String devMac, final IDeviceSyncCallback callback) {
        action = 3;
        handlerState = 0;
        reconnectTimes = 5;
        syncCallback = callback;

        syncModel = new SyncModel(new ArrayList<EventModel>(0));
        syncModel.action_current = 20;
        syncModel.oper_type = 20;
        syncModel.syncCallback = callback;

        BluetoothDevice bluetoothDevice_temp = null;
        if (bluetoothLeDevice == null && (devMac == null || devMac.isEmpty())) {
            if (syncCallback != null) {
                syncCallback.onSyncFail2(-1, (byte) 0);
            }
            return;
        } else {
            if (bluetoothLeDevice != null) {
                bluetoothDevice_temp = bluetoothLeDevice.getDevice();
            }
            if (bluetoothDevice_temp == null) {
                bluetoothDevice_temp = searchConnectedDevice(devMac);
                if (bluetoothDevice_temp == null) {
                    if (syncCallback != null) {
                        syncCallback.onSyncFail2(-1, (byte) 0);
                    }
                    return;
                }
            }
        }

        final BluetoothDevice bluetoothDevice = bluetoothDevice_temp;
        name = bluetoothDevice.getName();
        mac = bluetoothDevice.getAddress();

        byte[] requestByte = getDevVerRequestBytes();
        // Stored as is; the connect callback for this path also puts the same bytes into
        // requestData_cmd without encrypting them.
        syncModel.requestData_cmd = requestByte;
        //OTA服务
        syncModel.func_server_UUID = "F000FFC0-0451-4000-B000-000000000000";
        syncModel.notifyCharacteristicUUID = "F000FFC1-0451-4000-B000-000000000000";
        syncModel.writeCharacteristicUUID = "F000FFC1-0451-4000-B000-000000000000";

        if (ViseBluetooth2.getInstance().isConnected(mac)) {
            setBleRespNotifyAndSendCMD(syncModel);
        } else {

            IConnectCallback iConnectCallback = getIConnectCallback_OTA(syncModel, requestByte);
            // Passes false as the second argument to ViseBluetooth2.connect, where the other paths
            // pass true. getIConnectCallback_OTA sets the fixed service and notify UUIDs again
            // once services are found.
            ViseBluetooth2.getInstance().connect(bluetoothDevice, false, iConnectCallback);
        }
    }

    byte[] getDevVerRequestBytes() {
        return new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    }

    //弹窗式设备配对api
    public void execPairNotify(BluetoothLeDevice bluetoothLeDevice, String devMac, byte pairType, final IDeviceSyncCallback callback) {
        // Action 16 makes failures report onSyncFail2(0, 1), the same values as for command
        // failures.
        action = 16;
        handlerState = 0;
        reconnectTimes = 5;
        syncCallback = callback;
        syncModel = new SyncModel(new ArrayList<EventModel>());
        syncModel.action_current = 16;//配对动作
        syncModel.oper_type = 16;//配对动作
        syncModel.syncCallback = callback;

        BluetoothDevice bluetoothDevice_temp = null;
        if (bluetoothLeDevice == null && (devMac == null || devMac.isEmpty())) {
            if (syncCallback != null) {
                syncCallback.onSyncFail2(-1, (byte) 0);
            }
            return;
        } else {
            if (bluetoothLeDevice != null) {
                bluetoothDevice_temp = bluetoothLeDevice.getDevice();
            }
            if (bluetoothDevice_temp == null) {
                bluetoothDevice_temp = searchConnectedDevice(devMac);
                if (bluetoothDevice_temp == null) {
                    if (syncCallback != null) {
                        syncCallback.onSyncFail2(-1, (byte) 0);
                    }
                    return;
                }
            }
        }

        final BluetoothDevice bluetoothDevice = bluetoothDevice_temp;
        name = bluetoothDevice.getName();
        mac = bluetoothDevice.getAddress();
        // Pair notify goes out without a handshake, and no reply is awaited: message 30 writes it
        // and reports success once the write succeeds. When not yet connected, getIConnectCallback
        // recognises oper_type 16 and posts message 30 instead of arming a notification.
        byte[] requestByte = BlePairNotifyRequest.getRequestByte(pairType);//配对的第一步

        if (ViseBluetooth2.getInstance().isConnected(mac)) {
            final int prepareRes = prepareForSend(syncModel, requestByte);
            if (prepareRes != 0) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ViseLog.i("prepare cmd error");
                        onBleFailure("prepare cmd error");
                    }
                });
            } else {
                threadHandler.sendEmptyMessage(30);
            }
        } else {
            IConnectCallback iConnectCallback = getIConnectCallback(syncModel, requestByte);
            ViseBluetooth2.getInstance().connect(bluetoothDevice, true, iConnectCallback);
        }
    }

    /**
     * Fills syncModelParam with the command service, its characteristics and the encrypted request
     * for the current mac. Returns 0 on success, and ble_base_oper_errorCode when the gatt, the
     * service or a writable characteristic is missing. Returns that code + 1 when encryption
     * fails. It never connects, so with no gatt for mac it simply fails.
     */
    private int prepareForSend(SyncModel syncModelParam, byte[] requestBytes) {
        BluetoothGatt bluetoothGatt = ViseBluetooth2.getInstance().getBluetoothGatt(mac);
        if (bluetoothGatt == null) {
            return BleErrorCode.ble_base_oper_errorCode;
        }
        // Requests CONNECTION_PRIORITY_HIGH for lower latency during the exchange; the boolean
        // result is not checked.
        bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        //寻找服务UUID 和写入
        syncModelParam.func_server_UUID = checkFuncServerUUID(bluetoothGatt);
        if (syncModelParam.func_server_UUID.isEmpty()) {
            return BleErrorCode.ble_base_oper_errorCode;
        }
        final int findUUID_res = findWriteReadCharacteristicsUUID(bluetoothGatt, syncModelParam.func_server_UUID, syncModelParam);
        if (findUUID_res != 0) {
            return BleErrorCode.ble_base_oper_errorCode;
        }

        //加密
        DataCryptoManager dataCryptoManager = new DataCryptoManager();
        // The whole request is encrypted in one call, so requestBytes must be non-null.
        DataCryptoManager.CryptoRes cryptoRes_enc = dataCryptoManager.encProtocolMsg(requestBytes, requestBytes.length);
        if (cryptoRes_enc.resCode != 0) {
            return BleErrorCode.ble_base_oper_errorCode + 1;
        }
        syncModelParam.requestData_cmd = cryptoRes_enc.resValue;
        return 0;
    }

    /**
     * One-shot scan used by the address-based entry points. A timeout fails the current operation
     * through onBleFailure. The first advertiser whose address equals mac, compared with
     * case-sensitive String.equals, ends the scan and is connected with iConnectCallback.
     */
    private PeriodScanOnceCallback2 getPeriodScanOnceCallback(final String mac, final IConnectCallback iConnectCallback) {
        return new PeriodScanOnceCallback2() {
            @Override
            public void scanTimeout() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBleFailure("ScanTimeout");
                    }
                });
            }

            @Override
            public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iConnectCallback != null) {
                            String address = bluetoothLeDevice.getDevice().getAddress();
                            ViseLog.d("address: " + address);
                            if (address != null && address.equals(mac)) {
                                // Turns this scan off through the callback's own setScan(false)
                                // chain before connecting.
                                setScan(false).removeHandlerMsg().scan();
                                ViseBluetooth2.getInstance().connect(bluetoothLeDevice, true, iConnectCallback);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Connect callback shared by the init, command and pair paths. A connect failure or disconnect
     * at any time reports through onBleFailure and detaches the callback from the current mac. On
     * service discovery it repeats prepareForSend's lookup and encryption, without the priority
     * request. The results are then checked on the main thread in a fixed order: encryption,
     * service, characteristics. Only after all three pass is the request stored and sent.
     */
    private IConnectCallback getIConnectCallback(final SyncModel syncModel_ins, final byte[] requestBytes) {
        return new IConnectCallback() {

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                ViseLog.i("onConnectSuccess");
            }

            @Override
            public void onConnectFailure(BleException exception) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBleFailure("onConnectFailure");
                        ViseBluetooth2.getInstance().setConnectCallback(mac, null);
                    }
                });
            }

            @Override
            public void onDisconnect() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBleFailure("onDisconnect");
                        ViseBluetooth2.getInstance().setConnectCallback(mac, null);
                    }
                });
            }

            @Override
            public void onConnecting(BluetoothGatt gatt, int status) {
                ViseLog.i("onConnecting");
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                name = gatt.getDevice().getName();
                mac = gatt.getDevice().getAddress();
                AutoKeyBLEService.this.gatt = gatt;

                // With neither an init nor a sync callback, no one could be told of success, so
                // the operation is treated as failed.
                if (syncModel_ins == null || (syncModel_ins.initCallback == null && syncModel_ins.syncCallback == null)) {
                    ViseLog.i("syncModel_ins null ");
                    onBleFailure("callback param null");
                } else {
                    //寻找服务UUID 和写入
                    final String funcServerUUID_str = checkFuncServerUUID(gatt);
                    syncModel_ins.func_server_UUID = funcServerUUID_str;
                    final int findUUID_res = findWriteReadCharacteristicsUUID(gatt, funcServerUUID_str, syncModel_ins);
                    //加密
                    DataCryptoManager dataCryptoManager = new DataCryptoManager();
                    // Encryption runs on whichever thread delivers onServicesDiscovered. Only the
                    // checks and the send move to the main thread.
                    final DataCryptoManager.CryptoRes cryptoRes = dataCryptoManager.encProtocolMsg(requestBytes, requestBytes.length);
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (cryptoRes.resCode != 0) {
                                String msgTemp = "ecn request Error : " + cryptoRes.resCode;
                                ViseLog.i(msgTemp);
                                onBleFailure(msgTemp);
                            } else if (funcServerUUID_str.isEmpty()) {
                                ViseLog.i("find server uuid  Error : ");
                                onBleFailure("find server uuid  Error : ");
                            } else if (findUUID_res != 0) {
                                String msgTemp = "find characteristic uuid  Error : " + findUUID_res;
                                ViseLog.i(msgTemp);
                                onBleFailure(msgTemp);
                            } else {
                                syncModel_ins.requestData_cmd = cryptoRes.resValue;
                                ViseLog.i("requestData_ : " + syncModel_ins.requestData_cmd);
                                ViseLog.i("requestData_ : " + String.valueOf(syncModel_ins));
                                // Pair notify writes without arming a notification; every other
                                // operation arms the response notification first.
                                if (syncModel_ins.oper_type == 16) {
                                    threadHandler.sendEmptyMessage(30);
                                } else {
                                    setBleRespNotifyAndSendCMD(syncModel_ins);
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Connect callback for execOTAGetVersion. Unlike getIConnectCallback, connect failure and
     * disconnect report through onBleFailure without detaching the callback. On discovery it asks
     * for high priority on API 21 and later, stores the plain request and the fixed OTA service
     * and notify UUIDs, and then arms notification and sends.
     */
    private IConnectCallback getIConnectCallback_OTA(final SyncModel syncModel_ins, final byte[] requestBytes) {
        return new IConnectCallback() {

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                ViseLog.i("OTA-onConnectSuccess");
            }

            @Override
            public void onConnectFailure(BleException exception) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBleFailure("OTA-onConnectFailure");
                    }
                });
            }

            @Override
            public void onDisconnect() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBleFailure("OTA-onDisconnect");
                    }
                });
            }

            @Override
            public void onConnecting(BluetoothGatt gatt, int status) {
                ViseLog.i("OTA-onConnecting");
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                name = gatt.getDevice().getName();
                mac = gatt.getDevice().getAddress();
                AutoKeyBLEService.this.gatt = gatt;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    boolean ret_request = gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    if (ret_request) {
                        ViseLog.i("OTA-enable CONNECTION_PRIORITY_HIGH");
                    }
                }
                // These writes go to the service field syncModel. execOTAGetVersion assigned to
                // that field the same instance it passed in as syncModel_ins.
                syncModel.requestData_cmd = requestBytes;
                //OTA服务
                syncModel.func_server_UUID = "F000FFC0-0451-4000-B000-000000000000";
                syncModel.notifyCharacteristicUUID = "F000FFC1-0451-4000-B000-000000000000";
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setBleRespNotifyAndSendCMD(syncModel_ins);
                    }
                });
            }
        };
    }

    /**
     * Returns the UUID string of whichever of the two known command services comes first in the
     * gatt's list, compared case-insensitively. Returns an empty string when the gatt or its
     * service list is null, or when neither service is present; callers test the result with
     * isEmpty.
     */
    public static String checkFuncServerUUID(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt == null) {
            ViseLog.i("findWriteReadCharacteristicsUUID find null object: -1");
            return "";
        }
        final List<BluetoothGattService> gattServices = bluetoothGatt.getServices();
        if (gattServices == null) {
            return "";
        }
        ViseLog.i("gattServices " + gattServices.size());
        for (BluetoothGattService service : gattServices) {
            if ("0000FEE0-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(service.getUuid().toString())) {
                return "0000FEE0-0000-1000-8000-00805F9B34FB";
            }
            if ("0000FFF0-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(service.getUuid().toString())) {
                return "0000FFF0-0000-1000-8000-00805F9B34FB";
            }
        }
        return "";
    }

    private int findWriteReadCharacteristicsUUID(BluetoothGatt bluetoothGatt, final String func_server_UUID,
                                                 SyncModel syncModelParam) {
        if (bluetoothGatt == null || syncModelParam == null || func_server_UUID == null
                || func_server_UUID.isEmpty()) {
            return -1;
        }
        final BluetoothGattService mBluetoothGattService = bluetoothGatt.getService(UUID.fromString(func_server_UUID));
        if (mBluetoothGattService == null) {
            return -1;
        }
        final List<BluetoothGattCharacteristic> gattCharacteristics = mBluetoothGattService.getCharacteristics();
        if (gattCharacteristics == null || gattCharacteristics.size() <= 0) {
            return -2;
        }
        // Each matching property overwrites the previous pick, so with several writable
        // characteristics the last one listed wins. One characteristic can fill the write, read
        // and notify slots at once. Only a missing write characteristic is reported, as -3; a
        // missing notify characteristic is not checked here.
        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == BluetoothGattCharacteristic.PROPERTY_WRITE) {
                syncModelParam.writeCharacteristicUUID = characteristic.getUuid().toString();
            }
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == BluetoothGattCharacteristic.PROPERTY_READ) {
                syncModelParam.readCharacteristicUUID = characteristic.getUuid().toString();
            }
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                syncModelParam.notifyCharacteristicUUID = characteristic.getUuid().toString();
            }
        }
        if (syncModelParam.writeCharacteristicUUID == null || syncModelParam.writeCharacteristicUUID.isEmpty()) {
            return -3;
        }
        return 0;
    }

    /**
     * Moves reply handling to the main thread. action_current 20 marks the OTA version read, whose
     * reply is parsed from plain bytes; every other reply is decrypted and dispatched by
     * handleQueryResponse.
     */
    private void handleBleRespNotify(final SyncModel syncModel_in, final byte[] cmdRespValue) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (syncModel_in.action_current == 20) {
                    handleGetDevInfo_OTA(syncModel_in, cmdRespValue);
                } else {
                    handleQueryResponse(syncModel_in, cmdRespValue);
                }
            }
        });
    }

    /**
     * Like setBleRespNotifyAndSendCMD, but nothing is written once the descriptor is set. The
     * first notification is taken as the device's own message and passed to
     * handleDevNotifyResponse.
     */
    private void setBleRespNotifyWaitDev(final SyncModel syncModel_in) {
        boolean setNotifyRes = notify(syncModel_in.func_server_UUID, syncModel_in.notifyCharacteristicUUID,
                new ICharacteristicCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                        // Notification is switched off on the first value, so each wait expects a
                        // single message.
                        stopNotify(syncModel_in.func_server_UUID, syncModel_in.notifyCharacteristicUUID);
                        ViseLog.i("current bin ver : " + HexUtil.encodeHexStr(characteristic.getValue()));
                        handleDevNotifyResponse(syncModel_in, characteristic.getValue());
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        ViseLog.i("setBleRespNotifySendCMD Notify onFailure:" + exception);
                        onBleFailure("setBleRespNotifySendCMD Notify Error");
                    }
                }, new IDescriptorCallback() {
                    @Override
                    public void onSuccess(BluetoothGattDescriptor descriptor) {
                        ViseLog.i("setBleRespNotifyWaitDev Notify DescriptorCallback: ");
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        ViseLog.i("set notify wait fail:" + exception);
                        onBleFailure("set notify wait fail");
                    }
                }
        );
        // A false return from notify is reported at once through onBleFailure, in addition to
        // anything the callbacks may report.
        if (!setNotifyRes) {
            ViseLog.i("Notify set wait fail ---- ");
            onBleFailure("set notify wait fail");
        }
    }

    /**
     * Arms notification on the characteristics stored in syncModel_in. When the descriptor write
     * succeeds, message 24 writes requestData_cmd 100 ms later. The request is written only after
     * notifications are on, because the reply is read solely from the notification.
     */
    private void setBleRespNotifyAndSendCMD(final SyncModel syncModel_in) {
        boolean setNotifyRes = notify(syncModel_in.func_server_UUID, syncModel_in.notifyCharacteristicUUID,
                new ICharacteristicCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                        // The first notification ends the wait. A follow-up step, such as after a
                        // handshake or version reply, arms it again through message 29.
                        stopNotify(syncModel_in.func_server_UUID, syncModel_in.notifyCharacteristicUUID);
                        ViseLog.i("current bin ver : ----");
                        handleBleRespNotify(syncModel_in, characteristic.getValue());
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        ViseLog.i("setBleRespNotifySendCMD Notify onFailure:" + exception);
                        onBleFailure("setBleRespNotifySendCMD Notify Error");
                    }
                }, new IDescriptorCallback() {
                    @Override
                    public void onSuccess(BluetoothGattDescriptor descriptor) {
                        ViseLog.i("setBleRespNotifySendCMD Notify DescriptorCallback: " + String.valueOf(threadHandler));
                        if (threadHandler != null) {
                            threadHandler.sendEmptyMessageDelayed(24, 100);//100ms later
                        }
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        ViseLog.i("set notify fail:" + exception);
                        onBleFailure("set notify fail");
                    }
                }
        );
        if (!setNotifyRes) {
            ViseLog.i("Notify set fail ---- ");
            onBleFailure("set notify fail");
        }
    }

    /**
     * Parses the plain OTA version reply; fewer than 10 bytes fails with (-1, 0). Bytes 0-1, 2-3,
     * 4-7 and 8-9 fill ver, len, uid and rom_ver. devVerStr takes byte 1, the second-to-last byte
     * and byte 0 in that order: a reply of 03 01 x x x x x x 02 00 gives V1.2.3.
     */
    private void handleGetDevInfo_OTA(SyncModel syncModel_ins, byte[] result) {
        if (result == null || result.length < 10) {
            if (syncModel_ins.syncCallback != null) {
                syncModel_ins.syncCallback.onSyncFail2(-1, (byte) 0);
            }
            return;
        }
        DevVersionBean devVersionBean = new DevVersionBean();
        System.arraycopy(result, 0, devVersionBean.ver, 0, 2);
        System.arraycopy(result, 2, devVersionBean.len, 0, 2);
        System.arraycopy(result, 4, devVersionBean.uid, 0, 4);
        System.arraycopy(result, 8, devVersionBean.rom_ver, 0, 2);
        devVersionBean.devVerStr = "V" + (int) (char) result[1] + "." + (int) (char) result[result.length - 2] + "." + (int) (char) result[0];
        ViseLog.i("ver: " + devVersionBean.devVerStr);
        if (syncModel_ins.syncCallback != null) {
            releaseSyncCallback(syncModel_ins.syncCallback);
            syncModel_ins.syncCallback.onDeviceVersion(devVersionBean);
        }
    }

    /**
     * Decrypts the device's own message, writes the acknowledgement (99 for action 44, 102 for
     * action 45), and then reports the message. Any other action code does nothing. The
     * acknowledgement is sent before the callback runs.
     */
    private void handleDevNotifyResponse(SyncModel syncModel_ins, byte[] bytes) {
        DataCryptoManager cryptoDataManager = new DataCryptoManager();
        DataCryptoManager.CryptoRes cryptoRes = cryptoDataManager.decProtocolMsg(bytes, bytes.length);
        switch (syncModel_ins.action_current) {
            case 44:
                execOperSendCMD4DevNotify(null, syncModel_ins.devMac, (byte) 99);
                handleRCNFCNotifyRsp((byte) 99, syncModel_ins, cryptoRes);
                break;
            case 45:
                execOperSendCMD4DevNotify(null, syncModel_ins.devMac, (byte) 102);
                handleRCNFCNotifyRsp((byte) 102, syncModel_ins, cryptoRes);
                break;
        }
    }

    /**
     * Decrypts a reply and dispatches on action_current, which holds the code of the reply
     * expected now (7 while the handshake runs). The byte handed to handleOperRsp is the code the
     * reply must carry. Each case here must therefore match the request built in getNextReqCMD:
     * the presses on 17 (actions 8, 9, 27 and 28) all expect 17.
     */
    private void handleQueryResponse(SyncModel syncModel_ins, byte[] bytes) {
        DataCryptoManager cryptoDataManager = new DataCryptoManager();
        DataCryptoManager.CryptoRes cryptoRes = cryptoDataManager.decProtocolMsg(bytes, bytes.length);

        if (cryptoRes.resCode != 0) {//判断SDK解码结果，如果没解密成功，报告错误
            if (syncModel_ins.syncCallback != null) {
                syncModel_ins.syncCallback.onSyncFail(cryptoRes.resCode);
            }
            if (syncModel_ins.initCallback != null) {
                syncModel_ins.initCallback.onInitFail(cryptoRes.resCode, cryptoRes.resCode);
            }
            return;
        }
        switch (syncModel_ins.action_current) {
            case 4:
            case 36:
                handleGetInfoRsp(syncModel_ins, cryptoRes, syncModel_ins.action_current);
                break;
            case 5:
                handleGetVerRsp(syncModel_ins, cryptoRes);
                break;
            case 6:
                handleOperRsp((byte) 4, syncModel_ins, cryptoRes);
                break;
            case 7://握手了。才能做其他
                handleHandshakeResp(syncModel_ins, cryptoRes);
                break;
            case 8:
            case 9:
            case 27:
            case 28:
                handleOperRsp((byte) 17, syncModel_ins, cryptoRes);
                break;
            case 10:
            case 11:
            case 29:
            case 30:
                handleOperRsp((byte) 18, syncModel_ins, cryptoRes);
                break;
            case 12:
            case 13:
            case 31:
            case 32:
                handleOperRsp((byte) 19, syncModel_ins, cryptoRes);
                break;
            case 14:
            case 15:
            case 33:
            case 34:
                handleOperRsp((byte) 20, syncModel_ins, cryptoRes);
                break;
            case 18:
                handleOperRsp((byte) 3, syncModel_ins, cryptoRes);
                break;
            case 19:
                handleOperRsp((byte) 49, syncModel_ins, cryptoRes);
                break;
            case 21:
                handleOperRsp((byte) 5, syncModel_ins, cryptoRes);
                break;
            case 24:
                handleDebugRsp(syncModel_ins, cryptoRes);
                break;
            case 25:
                handleOperRsp((byte) 7, syncModel_ins, cryptoRes);
                break;
            case 26:
                handleOperRsp((byte) 52, syncModel_ins, cryptoRes);
                break;
            case 35:
                handleOperRsp((byte) 80, syncModel_ins, cryptoRes);
                break;
            case 38:
                handleSensitivityCalibrationRsp(syncModel_ins, cryptoRes);
                break;
            case 39:
                handleRC_NFCLISTGETRsp((byte) 97, syncModel_ins, cryptoRes);
                break;
            case 40:
                handleRC_NFCLISTGETRsp((byte) 100, syncModel_ins, cryptoRes);
                break;
            case 41:
                handleOperRsp((byte) 98, syncModel_ins, cryptoRes);
                break;
            case 42:
                handleOperRsp((byte) 101, syncModel_ins, cryptoRes);
                break;
            case 44:
                execOperSendCMD4DevNotify(null, syncModel_ins.devMac, (byte) 99);
                handleRCNFCNotifyRsp((byte) 99, syncModel_ins, cryptoRes);
                break;
            case 45:
                execOperSendCMD4DevNotify(null, syncModel_ins.devMac, (byte) 102);
                handleRCNFCNotifyRsp((byte) 102, syncModel_ins, cryptoRes);
                break;
            default:
                break;
        }
    }

    /**
     * On error, the failure goes to the init or sync callback according to oper_type (1 or 5), and
     * the cached handshake is dropped. On success, oper_type 5 returns the version. For init
     * (oper_type 1) the version is kept for the final JSON and the next info request is built.
     */
    private void handleGetVerRsp(SyncModel syncModel_ins, DataCryptoManager.CryptoRes cryptoRes) {
        BleGetVerResponse bleGetVerResponse = BleGetVerResponse.translate(cryptoRes.resValue);
        if (bleGetVerResponse.getErrorCode() != 0) {
            if (syncModel_ins.oper_type == 1) {
                if (syncModel_ins.initCallback != null) {
                    syncModel_ins.initCallback.onInitFail(bleGetVerResponse.getErrorCode(),
                            bleGetVerResponse.getRspCode());
                }
            } else if (syncModel_ins.oper_type == 5) {
                if (syncModel_ins.syncCallback != null) {
                    syncModel_ins.syncCallback.onSyncFail2(bleGetVerResponse.getErrorCode(),
                            bleGetVerResponse.getRspCode());
                }
            }
            // Dropping the cached handshake makes the next execOper begin with a fresh handshake.
            handshake_opt = null;
            return;
        }
        final DevVersionBean devVersionBean = new DevVersionBean();
        BleGetVerResponse.translate(bleGetVerResponse, devVersionBean);
        // Stored on the shared syncModel so that handleGetInfoRsp can attach it when init
        // finishes.
        syncModel.devVersionBean_for_init = devVersionBean;
        ViseLog.i("getver value ok -- " + devVersionBean.devVerStr2);
        if (syncModel_ins.oper_type == 5) {
            releaseSyncCallback(syncModel_ins.syncCallback);
            syncModel_ins.syncCallback.onDeviceVersion(devVersionBean);
            ViseLog.i("getver value ok -- GetVer_ACTION");
        } else if (syncModel_ins.oper_type == 1) {//下一步
            byte[] temp_requestByte = null;
            final int next_action;
            // An app version below 84 uses the plain info request (action 4). Version 84 and above
            // uses the UUID form (action 36) and needs a 38-byte getInfoWithUUID_UUID, or init
            // fails with ble_base_oper_init_uuid_invalid. For example, data_str_app_ver 90 with a
            // null UUID ends in that failure.
            if (devVersionBean.data_str_app_ver < 84) {
                temp_requestByte = BleGetInfoRequest.getRequestByte();
                next_action = 4;
                ViseLog.i("getver value ok -- low 84");
            } else {
                ViseLog.i("getver value ok -- higher 84");
                if (syncModel_ins.getInfoWithUUID_UUID == null || syncModel_ins.getInfoWithUUID_UUID.length != 38) {
                    if (syncModel_ins.initCallback != null) {
                        syncModel_ins.initCallback.onInitFail(BleErrorCode.ble_base_oper_init_uuid_invalid,
                                BleErrorCode.ble_base_oper_init_uuid_invalid);
                    }
                    return;
                }
                temp_requestByte = BleGetInfoWithUUIDRequest.getRequestByte(syncModel_ins.getInfoWithUUID_UUID);
                next_action = 36;
            }

            final DataCryptoManager dataCryptoManager = new DataCryptoManager();
            final DataCryptoManager.CryptoRes cryptoRes2 = dataCryptoManager.encProtocolMsg(temp_requestByte, temp_requestByte.length);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (cryptoRes2.resCode != 0) {
                        String msgTemp = "ecn request Error : " + cryptoRes2.resCode;
                        ViseLog.i(msgTemp);
                        onBleFailure(msgTemp);
                    } else {
                        syncModel.requestData_cmd = cryptoRes2.resValue;
                        syncModel.action_current = next_action;
                        // Message 29 re-arms notification, which this reply switched off, and
                        // message 24 then writes the request 100 ms after that.
                        threadHandler.sendEmptyMessageDelayed(29, 100);//100ms later
                    }
                }
            });
        }

    }

    /**
     * An error code goes to onSyncFail2; otherwise the payload comes back in a fresh DevInfoBean
     * through onDeviceInfo. syncModel_ins.syncCallback must be non-null here.
     */
    private void handleDebugRsp(SyncModel syncModel_ins, DataCryptoManager.CryptoRes cryptoRes) {
        BleDebugResponse bleDebugResponse = BleDebugResponse.translate(cryptoRes.resValue);
        if (bleDebugResponse.getErrorCode() != 0) {
            syncModel_ins.syncCallback.onSyncFail2(bleDebugResponse.getErrorCode(), bleDebugResponse.getRspCode());
            return;
        }
        DevInfoBean devInfoBean = new DevInfoBean();
        devInfoBean.debugRspDataBytes = bleDebugResponse.getStrData();
        releaseSyncCallback(syncModel_ins.syncCallback);
        syncModel_ins.syncCallback.onDeviceInfo(devInfoBean);
        ViseLog.i("debug value ok");
    }

    /**
     * An error goes to onSyncFail2. On success the reply's rspCode is returned through
     * onDeviceInfo, and the caller's callback is released first.
     */
    private void handleSensitivityCalibrationRsp(SyncModel syncModel_ins, DataCryptoManager.CryptoRes cryptoRes) {
        BleSensitivityCalibrationResponse bleSensitivityCalibrationResponse = BleSensitivityCalibrationResponse.translate(cryptoRes.resValue);
        if (bleSensitivityCalibrationResponse.getErrorCode() != 0) {
            syncModel_ins.syncCallback.onSyncFail2(bleSensitivityCalibrationResponse.getErrorCode(), bleSensitivityCalibrationResponse.getRspCode());
            return;
        }
        DevInfoBean devInfoBean = new DevInfoBean();
        devInfoBean.sensitivityCalibrationActionRsp = bleSensitivityCalibrationResponse.getRspCode();
        releaseSyncCallback(syncModel_ins.syncCallback);
        syncModel_ins.syncCallback.onDeviceInfo(devInfoBean);
        ViseLog.i("SensitivityCalibration value ok");
    }

    /**
     * askCode (97 or 100) is handed to the parser, so it must match the request sent for action 39
     * or 40.
     */
    private void handleRC_NFCLISTGETRsp(byte askCode, SyncModel syncModel_ins, DataCryptoManager.CryptoRes cryptoRes) {
        BleGetNFCorRCLISTResponse bleGetNFCorRCLISTResponse = BleGetNFCorRCLISTResponse.translate(askCode, cryptoRes.resValue);
        ViseLog.d("debug value all: " + HexUtil.encodeHexStr(cryptoRes.resValue));
        if (bleGetNFCorRCLISTResponse.getErrorCode() != 0) {
            syncModel_ins.syncCallback.onSyncFail2(bleGetNFCorRCLISTResponse.getErrorCode(),
                    bleGetNFCorRCLISTResponse.getRspCode());
            return;
        }
        DevInfoBean devInfoBean = new DevInfoBean();
        devInfoBean.RC_NFClISTRsp = bleGetNFCorRCLISTResponse.getNFCLIST_RAW();
        devInfoBean.devNFCBeans = bleGetNFCorRCLISTResponse.getDevNFCBeans();
        releaseSyncCallback(syncModel_ins.syncCallback);
        syncModel_ins.syncCallback.onDeviceInfo(devInfoBean);
        ViseLog.i("SensitivityCalibration value ok");
    }

    /**
     * Handles device-initiated messages. On success the parsed message object itself goes into
     * devInfoBean.bleNFCRCNotifyRespFromDev.
     */
    private void handleRCNFCNotifyRsp(byte rspCode, SyncModel syncModel_ins, DataCryptoManager.CryptoRes cryptoRes) {
        BleNFCRCNotifyRespFromDev bleNFCRCNotifyRespFromDev = BleNFCRCNotifyRespFromDev.translate(rspCode, cryptoRes.resValue);
        if (bleNFCRCNotifyRespFromDev.getErrorCode() != 0) {
            syncModel_ins.syncCallback.onSyncFail2(bleNFCRCNotifyRespFromDev.getErrorCode(),
                    bleNFCRCNotifyRespFromDev.getRspCode());
            return;
        }
        DevInfoBean devInfoBean = new DevInfoBean();
        devInfoBean.bleNFCRCNotifyRespFromDev = bleNFCRCNotifyRespFromDev;
        syncModel_ins.syncCallback.onDeviceInfo(devInfoBean);
        ViseLog.i("handleRCNFCNotifyRsp value ok");
    }

    /**
     * Shared handler for plain commands: BleOperResponse checks the reply against rspCode. Any
     * error also drops handshake_opt, so the next execOper performs a fresh handshake; success
     * reports onSyncComplete.
     */
    private void handleOperRsp(byte rspCode, SyncModel syncModel_ins, DataCryptoManager.CryptoRes cryptoRes) {
        BleOperResponse bleOperResponse = BleOperResponse.translate(rspCode, cryptoRes.resValue);
        if (bleOperResponse.getErrorCode() != 0) {
            syncModel_ins.syncCallback.onSyncFail2(bleOperResponse.getErrorCode(), bleOperResponse.getRspCode());
            handshake_opt = null;
            return;
        }
        releaseSyncCallback(syncModel_ins.syncCallback);
        syncModel_ins.syncCallback.onSyncComplete();
        ViseLog.i("oper ok");
    }

    /**
     * Parses info replies for action 4 or 36 and routes them by oper_type. For init (1), init
     * completes with the info serialised by Gson after the version read earlier is attached. For 4
     * or 36 the DevInfoBean is returned. Any other oper_type gets no report.
     */
    private void handleGetInfoRsp(SyncModel syncModel_ins, DataCryptoManager.CryptoRes cryptoRes, int action_current) {
        int errorCode = -1;
        byte rspCode = -1;
        DevInfoBean devInfoBean = null;
        if (action_current == 4) {
            BleGetInfoResponse bleGetInfoResponse = BleGetInfoResponse.translate(cryptoRes.resValue);
            errorCode = bleGetInfoResponse.getErrorCode();
            rspCode = bleGetInfoResponse.getRspCode();
            devInfoBean = bleGetInfoResponse.getDevInfoBean();
        } else if (action_current == 36) {
            BleGetInfoWithUUIDResponse bleGetInfoResponse = BleGetInfoWithUUIDResponse.translate(cryptoRes.resValue);
            errorCode = bleGetInfoResponse.getErrorCode();
            rspCode = bleGetInfoResponse.getRspCode();
            devInfoBean = bleGetInfoResponse.getDevInfoBean();
        }
        if (syncModel_ins == null) {
            return;
        }

        if (errorCode != 0) {
            if (syncModel_ins.oper_type == 1) {
                if (syncModel_ins.initCallback != null) {
                    syncModel_ins.initCallback.onInitFail(errorCode, rspCode);
                }
            } else if (syncModel_ins.oper_type == 4
                    || syncModel_ins.oper_type == 36) {
                if (syncModel_ins.syncCallback != null) {
                    syncModel_ins.syncCallback.onSyncFail2(errorCode, rspCode);
                }
            }
            return;
        }

        if (syncModel_ins.oper_type == 1) {//InitModel
            if (syncModel_ins.initCallback != null) {
                // Takes the version from the field syncModel; during init that is the same
                // instance as syncModel_ins.
                devInfoBean.setDevVersionBean(syncModel.devVersionBean_for_init);
                String jsonValueForSDK = new Gson().toJson(devInfoBean);
                syncModel_ins.initCallback.onInitComplete(jsonValueForSDK);
            }
        } else if (syncModel_ins.oper_type == 4
                || syncModel_ins.oper_type == 36) {
            if (syncModel_ins.syncCallback != null) {
                releaseSyncCallback(syncModel_ins.syncCallback);
                syncModel_ins.syncCallback.onDeviceInfo(devInfoBean);
            }
        }
        ViseLog.i("devInfo value ok");
    }

    /**
     * A handshake error goes to whichever of the two callbacks is set. On success, data_opt is
     * cached and the command named by oper_type is built with it and encrypted. It is then queued
     * through message 29, with action_current set to the code its reply will be parsed with.
     */
    private void handleHandshakeResp(SyncModel syncModel_ins, DataCryptoManager.CryptoRes cryptoRes) {
        BleHandshakeResponse bleHandshakeResponse = BleHandshakeResponse.translate(cryptoRes.resValue);
        if (bleHandshakeResponse.getErrorCode() != 0) {
            if (syncModel_ins.initCallback != null) {
                syncModel_ins.initCallback.onInitFail(bleHandshakeResponse.getErrorCode(),
                        bleHandshakeResponse.getRspCode());
            }
            if (syncModel_ins.syncCallback != null) {
                syncModel_ins.syncCallback.onSyncFail2(bleHandshakeResponse.getErrorCode(),
                        bleHandshakeResponse.getRspCode());
            }
            return;
        }
        ViseLog.i("dev data opt value: - Handshake");
        // Cached here; execOper reuses it until something clears it.
        handshake_opt = bleHandshakeResponse.getData_opt();
        if (threadHandler == null) {
            return;
        }

        final TemReqBean temReqBean = getNextReqCMD(syncModel_ins);
        final DataCryptoManager dataCryptoManager = new DataCryptoManager();
        final DataCryptoManager.CryptoRes cryptoRes2 = dataCryptoManager.encProtocolMsg(temReqBean.getRequestByte_plain,
                temReqBean.getRequestByte_plain.length);
        final int finalNext_action = temReqBean.next_action;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (cryptoRes2.resCode != 0) {
                    String msgTemp = "ecn request Error : " + cryptoRes2.resCode;
                    ViseLog.i(msgTemp);
                    onBleFailure(msgTemp);
                } else {
                    syncModel.requestData_cmd = cryptoRes2.resValue;
                    syncModel.action_current = finalNext_action;//handshake取得data_opt，下一步正式发送数据
                    // Message 29 re-arms notification, because it was switched off when this reply
                    // arrived.
                    threadHandler.sendEmptyMessageDelayed(29, 100);//100ms later
                }
            }
        });
    }

    /**
     * Maps oper_type to the plain request and to the action_current value its reply will be parsed
     * with. The two are equal for every listed type except init, where 1 leads to the version read
     * (5). Every listed type except 1 embeds handshake_opt, so it must be non-null. Unlisted types
     * return an empty request with next_action 0, which handleQueryResponse ignores.
     */
    private TemReqBean getNextReqCMD(SyncModel syncModel_ins) {
        TemReqBean temReqBean = new TemReqBean();
        byte[] requestByte = new byte[0];
        int next_action = 0;
        switch (syncModel_ins.oper_type) {
            case 1:
                next_action = 5;
                requestByte = BleGetVerRequest.getRequestByte();
                break;
            case 6:
                next_action = 6;
                requestByte = BleSetInfoRequest.getRequestByte(handshake_opt, handshake_opt.length, syncModel_ins.setDevInfoBean);
                break;
            case 21:
                next_action = 21;
                requestByte = BleSetInfoNewRequest.getRequestByte(handshake_opt, handshake_opt.length, syncModel_ins.setDevInfoNewBean);
                break;
            case 18:
                next_action = 18;
                requestByte = BleRegisterRequest.getRequestByte(handshake_opt);
                break;
            case 19:
                next_action = 19;
                requestByte = BlePairRequest.getRequestByte(handshake_opt, syncModel_ins.pairInfoBean.pairType,
                        syncModel_ins.pairInfoBean.MAC);
                break;
            case 41:
                next_action = 41;
                requestByte = BleNFCRCManageRequest.getRequestByte((byte) 98,
                        handshake_opt, syncModel_ins.devCardKeyOperBean.operType,
                        syncModel_ins.devCardKeyOperBean.operCardNum);
                break;
            case 42:
                next_action = 42;
                requestByte = BleNFCRCManageRequest.getRequestByte((byte) 101,
                        handshake_opt, syncModel_ins.devCardKeyOperBean.operType,
                        syncModel_ins.devCardKeyOperBean.operCardNum);
                break;
            case 8:
                next_action = 8;
                requestByte = BleOperRequest.getRequestByte_press((byte) 17, handshake_opt, BleOperRequest.act_pressDown);
                break;
            case 9:
                next_action = 9;
                requestByte = BleOperRequest.getRequestByte_press((byte) 17, handshake_opt, BleOperRequest.act_pressUp);
                break;
            case 10:
                next_action = 10;
                requestByte = BleOperRequest.getRequestByte_press((byte) 18, handshake_opt, BleOperRequest.act_pressDown);
                break;
            case 11:
                next_action = 11;
                requestByte = BleOperRequest.getRequestByte_press((byte) 18, handshake_opt, BleOperRequest.act_pressUp);
                break;
            case 12:
                next_action = 12;
                requestByte = BleOperRequest.getRequestByte_press((byte) 19, handshake_opt, BleOperRequest.act_pressDown);
                break;
            case 13:
                next_action = 13;
                requestByte = BleOperRequest.getRequestByte_press((byte) 19, handshake_opt, BleOperRequest.act_pressUp);
                break;
            case 14:
                next_action = 14;
                requestByte = BleOperRequest.getRequestByte_press((byte) 20, handshake_opt, BleOperRequest.act_pressDown);
                break;
            case 15:
                next_action = 15;
                requestByte = BleOperRequest.getRequestByte_press((byte) 20, handshake_opt, BleOperRequest.act_pressUp);
                break;
            case 25:
                next_action = 25;
                requestByte = BleSetConfigRequest.getRequestByte(handshake_opt, handshake_opt.length, syncModel_ins.devConfigBean);
                break;
            case 26:
                next_action = 26;
                requestByte = BleGenWriteRequest.getRequestByte(handshake_opt, handshake_opt.length, syncModel_ins.genWriteReqDataBean);
                break;
            case 27:
                next_action = 27;
                requestByte = BleOperRequest.getRequestByte_press((byte) 17, handshake_opt, BleOperRequest.act_press_short);
                break;
            case 28:
                next_action = 28;
                requestByte = BleOperRequest.getRequestByte_press((byte) 17, handshake_opt, BleOperRequest.act_press_long);
                break;
            case 29:
                next_action = 29;
                requestByte = BleOperRequest.getRequestByte_press((byte) 18, handshake_opt, BleOperRequest.act_press_short);
                break;
            case 30:
                next_action = 30;
                requestByte = BleOperRequest.getRequestByte_press((byte) 18, handshake_opt, BleOperRequest.act_press_long);
                break;
            case 31:
                next_action = 31;
                requestByte = BleOperRequest.getRequestByte_press((byte) 19, handshake_opt, BleOperRequest.act_press_short);
                break;
            case 32:
                next_action = 32;
                requestByte = BleOperRequest.getRequestByte_press((byte) 19, handshake_opt, BleOperRequest.act_press_long);
                break;
            case 33:
                next_action = 33;
                requestByte = BleOperRequest.getRequestByte_press((byte) 20, handshake_opt, BleOperRequest.act_press_short);
                break;
            case 34:
                next_action = 34;
                requestByte = BleOperRequest.getRequestByte_press((byte) 20, handshake_opt, BleOperRequest.act_press_long);
                break;
            case 35:
                next_action = 35;
                requestByte = BleSetAutoConnectRequest.getRequestByte(handshake_opt, syncModel_ins.setAutoConnectBean.autoConnectType,
                        syncModel_ins.setAutoConnectBean.UUID);
                break;
            default:
                break;
        }
        temReqBean.getRequestByte_plain = requestByte;
        temReqBean.next_action = next_action;
        return temReqBean;
    }

    /**
     * All characteristic helpers from here down address the current mac field, so an operation
     * must set it before calling them.
     */
    public boolean read(String serviceUUID, String characterUUID, ICharacteristicCallback callback) {
        return ViseBluetooth2.getInstance().withUUIDString(mac, serviceUUID, characterUUID,
                null).readCharacteristic(mac, callback);
    }

    public boolean write(String serviceUUID, String characterUUID, String hexString, ICharacteristicCallback callback) {
        return write(serviceUUID, characterUUID, HexUtil.hexStringToBytes(hexString), callback);
    }

    public boolean write(String serviceUUID, String characterUUID, byte[] data, ICharacteristicCallback callback) {
        // short pause before each write on F3115 models
        if (Build.MODEL.contains("F3115")) {
            try {
                // Blocks the calling thread, which in this class is usually the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return ViseBluetooth2.getInstance().withUUIDString(mac, serviceUUID, characterUUID,
                null).writeCharacteristic(mac, data, callback);
    }

    /**
     * Calls removeBleCallback for the current mac before enabling. The descriptor callback reports
     * when the enable has been written, which is what setBleRespNotifyAndSendCMD waits for before
     * sending. The overload below skips both.
     */
    public boolean notify(String serviceUUID, String characterUUID, ICharacteristicCallback callback, IDescriptorCallback callback2) {
        ViseBluetooth2.getInstance().removeBleCallback(mac);
        return ViseBluetooth2.getInstance().withUUIDString(mac, serviceUUID, characterUUID,
                null).enableCharacteristicNotification(mac, callback, callback2, false);
    }

    public boolean notify(String serviceUUID, String characterUUID, ICharacteristicCallback callback) {
        return ViseBluetooth2.getInstance().withUUIDString(mac, serviceUUID, characterUUID,
                null).enableCharacteristicNotification(mac, callback, false);
    }

    /**
     * Same library call as the notify overload above, but with the indication flag set to true.
     */
    public boolean indicate(String serviceUUID, String characterUUID, ICharacteristicCallback callback) {
        return ViseBluetooth2.getInstance().withUUIDString(mac, serviceUUID, characterUUID,
                null).enableCharacteristicNotification(mac, callback, true);
    }

    /**
     * Turns notification off for the given characteristic on the current mac; the response
     * handlers call it on the first value.
     */
    public boolean stopNotify(String serviceUUID, String characterUUID) {
        return ViseBluetooth2.getInstance().withUUIDString(mac, serviceUUID, characterUUID,
                null).setNotification(mac, false, false);
    }

    public boolean stopIndicate(String serviceUUID, String characterUUID) {
        return ViseBluetooth2.getInstance().withUUIDString(mac, serviceUUID, characterUUID,
                null).setNotification(mac, false, true);
    }

    public boolean readRssi(IRssiCallback callback) {
        return ViseBluetooth2.getInstance().readRemoteRssi(mac, callback);
    }

    /**
     * Prefers a device the OS reports as GATT-connected. Otherwise it builds one with
     * BluetoothAdapter.getRemoteDevice, which does not check that the device is present. It
     * returns null when that call throws, for example on an address that is not in uppercase colon
     * form.
     */
    public BluetoothDevice searchConnectedDevice(String devMac) {
        BluetoothLeDevice bluetoothLeDevice = searchConnectedDeviceForPair(devMac);
        if (bluetoothLeDevice != null) {
            return bluetoothLeDevice.getDevice();
        } else {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = bluetoothManager.getAdapter();
            BluetoothDevice bluetoothDevice;
            try {
                bluetoothDevice = adapter.getRemoteDevice(devMac);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return bluetoothDevice;
        }
    }

    /**
     * Looks for devMac among the OS's connected GATT devices using exact String.equals, so devMac
     * must use the same letter case as the OS. A match is wrapped in a new BluetoothLeDevice with
     * 99, an empty byte array and the current time.
     */
    public BluetoothLeDevice searchConnectedDeviceForPair(String devMac) {
        BluetoothManager bluetoothManager = (BluetoothManager) getApplicationContext()
                .getSystemService(BLUETOOTH_SERVICE);
        List<BluetoothDevice> bluetoothDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        for (BluetoothDevice device : bluetoothDevices) {
            if (device.getAddress().equals(devMac)) {
                ViseLog.i("OYE connected:" + device.getName());
                return new BluetoothLeDevice(device, 99, new byte[0], System.currentTimeMillis());
            }
        }
        return null;
    }

    /**
     * Uses reflection on BluetoothAdapter.getConnectionState and BluetoothDevice.isConnected to
     * find devMac among bonded devices that report a connection. Any reflection failure is logged
     * and returns null.
     */
    public BluetoothLeDevice searchConnectedDevice2(String devMac) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(mBluetoothAdapter, (Object[]) null);

            if (state == BluetoothAdapter.STATE_CONNECTED) {
                ViseLog.e("BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                ViseLog.e("devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        ViseLog.e("OYE connected:" + device.getName());
                        if (device.getAddress().equals(devMac)) {
                            return new BluetoothLeDevice(device, 99, new byte[0], System.currentTimeMillis());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setDevCannotAutoReconnect(final String gatt_mac) {
        ViseBluetooth2.getInstance().setDevCannotReconnect(gatt_mac);
    }

    public void setDevCanAutoReconnect(final String gatt_mac) {
        ViseBluetooth2.getInstance().setDevCanReconnect(gatt_mac);
    }

    /**
     * Tears down the link for the current mac in order: disconnect, close, mark DISCONNECT, detach
     * the connect callback, and drop the device from the library cache. handshake_opt is cleared,
     * so the next execOper handshakes again.
     */
    public void closeConnect() {
        BluetoothGatt bluetoothGatt = ViseBluetooth2.getInstance().getBluetoothGatt(mac);
        ViseBluetooth2.getInstance().disconnect(bluetoothGatt);
        ViseBluetooth2.getInstance().close(bluetoothGatt);
        ViseBluetooth2.getInstance().setState(mac, State.DISCONNECT);
        ViseBluetooth2.getInstance().setConnectCallback(mac, null);
        ViseBluetooth2.getInstance().removeFromCache(mac);
        handshake_opt = null;
    }


    /**
     * Makes the next execOper perform a handshake even on a link that is still up.
     */
    public void clearHandShakeOpt() {
        handshake_opt = null;
    }

    /**
     * Clears the cached identity fields; the helpers have no mac until an entry point sets one
     * again.
     */
    private void resetInfo() {
        name = null;
        mac = null;
        gatt = null;
        service = null;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setService(BluetoothGattService service) {
        this.service = service;
    }

    public BluetoothGattService getService() {
        return service;
    }

    /**
     * Runs inline when already on the main looper, otherwise posts to threadHandler. Posted
     * runnables bypass handleMessage, so its connection check does not apply to them.
     */
    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == getMainLooper()) {
            runnable.run();
        } else {
            threadHandler.post(runnable);
        }
    }

    private static long getCurrentTime() {
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        int offset = timeZone.getOffset(Calendar.getInstance().getTimeInMillis());
        long currentTime = Calendar.getInstance().getTimeInMillis();
        currentTime += offset;
        return currentTime;
    }

    private static int toWatchTime(long utcTime) {
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        int offset = timeZone.getOffset(Calendar.getInstance().getTimeInMillis());
        long watchTime = utcTime;
        watchTime += offset;
        watchTime /= 1000;
        return (int) watchTime;
    }

    public static long toUtcTime(int watchTime) {
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        int offset = timeZone.getOffset(Calendar.getInstance().getTimeInMillis());
        long utcTime = watchTime;
        utcTime -= offset;
        utcTime *= 1000;
        return utcTime;
    }

    private static int byteToDec(byte[] data) {
        int iRetn = (data[0] & 0xFF) | ((data[1] << 8) & 0xFF00) | ((data[2] << 16) & 0xFF0000) | ((data[3] << 24) & 0xFF000000);
        return iRetn;
    }

    /**
     * Per-operation state: callbacks, the wanted command (oper_type) and the reply code expected
     * next (action_current), the discovered service and characteristic UUIDs, the prepared
     * request, the request beans, and counters for both upgrades. Inside this inner class,
     * syncCallback and initCallback refer to its own fields, which hide the service's fields of
     * the same names.
     */
    private class SyncModel {
        public List<EventModel> eventList = null;
        public IDeviceSyncCallback syncCallback = null;
        public IDeviceInitCallback initCallback = null;
        public String version;
        public int action_current;
        /**
         * Counts device-requested rewinds in the older upgrade; the eleventh fails it.
         */
        public int OTA_reSend_count;
        /**
         * Last block index the device reported in the older upgrade; -1 means no report is
         * pending.
         */
        public int iBlocks_dev_resp;
        /**
         * iBlocks is the next block to send and iBytes the bytes sent so far; nBlocks and nBytes
         * come from the header's len field.
         */
        public int iBlocks;
        public int iBytes;
        public int nBlocks;
        public int nBytes;
        /**
         * scanAndUpgrade replaces this buffer with the caller's header, and message 13 writes that
         * header.
         */
        public byte[] firmwair_header = new byte[16];
        /**
         * Holds the older upgrade packet: block index in bytes 0 and 1, low byte first, then 16
         * bytes of image.
         */
        public byte[] requestData = new byte[18];//ble req data 2 req buffer
        /**
         * Encrypted by prepareForSend or the connect callback, except in the OTA version read,
         * where it holds plain bytes.
         */
        public byte[] requestData_cmd;//cmd 1 and  ble req data 2 req buffer
        public InputStream currentFileVer;
        public InputStream fileVerA;
        public InputStream fileVerB;
        public RandomAccessFile newFirmwareFile;
        /**
         * Set once the device's first 0 report starts streaming; after that, a 0 report is treated
         * as a request to resend from block 0.
         */
        public boolean isStartDown = false;
        public String func_server_UUID;
        public String writeCharacteristicUUID;
        public String readCharacteristicUUID;
        public String notifyCharacteristicUUID;
        public int activityCount;
        public int repeatTimes;
        public Set<Integer> timeSet;
        public int oper_type;
        public DevVersionBean devVersionBean_for_init;
        public SetDevInfoBean setDevInfoBean;
        public SetDevInfoNewBean setDevInfoNewBean;
        public PairInfoBean pairInfoBean;
        public DevConfigBean devConfigBean;
        public GenWriteReqDataBean genWriteReqDataBean;
        public byte[] getInfoWithUUID_UUID;
        public SetAutoConnectBean setAutoConnectBean;
        public String devMac;
        public DevCardKeyOperBean devCardKeyOperBean;

        /**
         * State of the address-based upgrade: erase and chunk counts, base and current addresses,
         * file length and CRC.
         */
        public OTABean otaBean_2nd;

        /**
         * A null list is replaced with an empty one; repeatTimes starts at 5 and activityCount at
         * 0.
         */
        public SyncModel(List<EventModel> eventList) {
            if (eventList == null) {
                this.eventList = new ArrayList<>();
            } else {
                this.eventList = eventList;
            }
            timeSet = new HashSet<>();
            repeatTimes = 5;
            activityCount = 0;
        }

        /**
         * Closes the two InputStreams if they are set, ignoring errors. newFirmwareFile stays open
         * and remains the caller's to close.
         */
        public void close() {
            if (fileVerA != null) {
                try {
                    fileVerA.close();
                } catch (Exception e) {

                }
            }
            if (fileVerB != null) {
                try {
                    fileVerB.close();
                } catch (Exception e) {

                }
            }
        }

        /**
         * Starts the older upgrade by arming notification on the characteristic that later also
         * receives the blocks. Message 13 writes the header 500 ms later. Each notification
         * carries a block index read with bytesToShort: the first 0 starts streaming through
         * message 17, and nBlocks - 1 means the last block has arrived and stops notifications.
         * Any other value stays in iBlocks_dev_resp and makes the next message 17 resume from
         * there.
         */
        public void writeOADNotify() {
            boolean setNotifyRes = AutoKeyBLEService.this.notify("F000FFC0-0451-4000-B000-000000000000", "F000FFC2-0451-4000-B000-000000000000",
                    new ICharacteristicCallback() {
                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic) {
                            byte[] backs = characteristic.getValue();
                            ViseLog.i("current bin ver : " + HexUtil.encodeHexStr(backs));
                            if (backs == null) {
                                onBleFailure("upgrade-dev-ret-null");
                                return;
                            }
                            iBlocks_dev_resp = ObjectUtils.bytesToShort(backs, 0);
                            if (iBlocks_dev_resp == 0 && !isStartDown) {
                                // Reset to -1 so that message 17 does not take this first 0 as a
                                // resend request.
                                iBlocks_dev_resp = -1;
                                if (threadHandler != null) {
                                    isStartDown = true;
                                    threadHandler.sendEmptyMessageDelayed(17, 500);//500ms later
                                }
                            } else if (iBlocks_dev_resp == nBlocks - 1) {
                                ViseLog.i("firmware down ok : " + iBlocks_dev_resp);
                                stopNotify("F000FFC0-0451-4000-B000-000000000000", "F000FFC2-0451-4000-B000-000000000000");
                            }
                        }

                        @Override
                        public void onFailure(BleException exception) {
                            ViseLog.i("OAD_IMAGE_BLOCK_REQUEST_UUID Notify onFailure:" + exception);
                            onBleFailure("OAD_IMAGE_BLOCK_REQUEST_UUID Notify Error");
                        }
                    }
            );
            if (!setNotifyRes) {
                return;
            }
            if (threadHandler != null) {
                threadHandler.sendEmptyMessageDelayed(13, 500);//500ms later
            }
        }

        /**
         * Message-driven steps of the older upgrade. 12 re-arms notification and 13 writes the
         * header. 17 sends one block and reschedules itself 50 ms after each successful write. 19
         * completes the upgrade.
         */
        public void handleUpgrade(int action) {
            switch (action) {
                case 12:
                    writeOADNotify();
                    break;
                case 13:
                    write("F000FFC0-0451-4000-B000-000000000000",
                            "F000FFC1-0451-4000-B000-000000000000", syncModel.firmwair_header,
                            new ICharacteristicCallback() {
                                @Override
                                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                    ViseLog.i(characteristic.getUuid() + " characteristic onSuccess");
                                }

                                @Override
                                public void onFailure(BleException exception) {
                                    ViseLog.i("OAD_IMAGE_NOTIFY_UUID onFailure:" + exception);
                                    onBleFailure("OAD_IMAGE_NOTIFY_UUID Write Error");
                                }
                            });
                    break;
                case 17:
                    ViseLog.i("OTA_send nBlocks: " + nBlocks);
                    ViseLog.i("OTA_send iBlocks_dev_resp: " + iBlocks_dev_resp);
                    ViseLog.i("OTA_send iBlocks: " + iBlocks);
                    ViseLog.i("OTA_send OTA_reSend_count: " + OTA_reSend_count);
                    // The upgrade is done once the device has reported the last index or every
                    // block has been sent. Message 19 reports completion 500 ms later.
                    if (iBlocks_dev_resp == nBlocks - 1) {//升级完成
                        if (threadHandler != null) {
                            threadHandler.sendEmptyMessageDelayed(19, 500);//500ms later
                        }
                        break;
                    }
                    if (iBlocks == nBlocks) {
                        if (threadHandler != null) {
                            threadHandler.sendEmptyMessageDelayed(19, 500);//500ms later
                        }
                        break;
                    }

                    //要重传的时候，这里的编号在dev反馈后更新
                    if (iBlocks_dev_resp >= 0 && iBlocks_dev_resp < nBlocks - 1) {//接着上次写完的
                        // A device report between 0 and nBlocks - 2 rewinds the upload: the file
                        // is seeked to index x 16 and sending resumes there, so a report of 40
                        // seeks to byte 640. More than 10 rewinds fail the upgrade.
                        OTA_reSend_count++;
                        if (OTA_reSend_count > 10) {
                            ViseLog.i("OTA_reSend_count over max");
                            onBleFailure("OTA_reSend_count");
                            return;
                        }

                        iBlocks = iBlocks_dev_resp;
                        try {
                            newFirmwareFile.seek(iBlocks_dev_resp * 16L);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ViseLog.i("file seek err:" + e);
                            onBleFailure("File seek Error");
                            return;
                        }
                        // Cleared so the same report is not applied twice.
                        iBlocks_dev_resp = -1;
                    }

                    //下面数组未包含 位置 0 1 两个字节
                    ViseLog.i("OTA_send start " + iBlocks);//编号01总是低位在前
                    requestData[0] = (byte) (iBlocks & 0xff);//编号第一个字节放低位
                    requestData[1] = (byte) ((iBlocks >> 8) & 0xff);
                    try {
                        // readFully throws if fewer than 16 bytes remain, and that fails the
                        // upgrade through onBleFailure.
                        newFirmwareFile.readFully(requestData, 2, 16);
                    } catch (Exception e) {
                        ViseLog.i("file read err:" + e);
                        onBleFailure("File Read Error");
                        return;
                    }
                    iBlocks++;
                    iBytes += 16;
                    if (syncCallback != null) {
                        // Remaining time assumes 0.03 s per block and is formatted as m:ss. With
                        // 1000 blocks left, factor is 30.0 and the text is 0:30; with 3000 left it
                        // is 90.0 and 1:30.
                        double factor = (nBlocks - iBlocks) * 0.03;
                        syncCallback.onDeviceUpdating(iBlocks / (float) nBlocks,
                                String.format("%d:%02d", (int) (factor / 60), (int) factor - (int) factor / 60 * 60));
                    }
                    write("F000FFC0-0451-4000-B000-000000000000",
                            "F000FFC2-0451-4000-B000-000000000000", requestData,
                            new ICharacteristicCallback() {
                                @Override
                                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                    ViseLog.i(characteristic.getUuid() + " characteristic onSuccess");
                                    if (threadHandler != null) {
                                        // The next block is scheduled only after this write is
                                        // confirmed, so at most one block write is outstanding at
                                        // a time.
                                        threadHandler.sendEmptyMessageDelayed(17, 50L);
                                    }
                                }

                                @Override
                                public void onFailure(BleException exception) {
                                    ViseLog.i("OAD_IMAGE_BLOCK_REQUEST_UUID onFailure:" + exception);
                                    onBleFailure("OAD_IMAGE_BLOCK_REQUEST_UUID Write Error");
                                    if (threadHandler != null) {
                                        threadHandler.removeMessages(17);
                                    }
                                }
                            });
                    break;
                // Reports completion once through SyncModel's own callback, closes the streams,
                // and tears down the link with closeConnect.
                case 19:
                    if (syncCallback != null) {
                        syncCallback.onSyncComplete();
                        syncCallback = null;
                    }
                    AutoKeyBLEService.this.syncModel.close();
                    closeConnect();
                    break;
            }
        }

        /**
         * Starts the address-based upgrade by arming notification on the response characteristic.
         * Message 32 with arg1 33 asks for the base address 500 ms later. Every later step is
         * driven by replies in handleNewOTANotifyResp.
         */
        public void writeOTANotify_2nd() {
            boolean setNotifyRes = AutoKeyBLEService.this.notify("02F00000-0000-0000-0000-00000000FE00", "02F00000-0000-0000-0000-00000000FF02",
                    new ICharacteristicCallback() {
                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic) {
                            handleNewOTANotifyResp(characteristic);
                        }

                        @Override
                        public void onFailure(BleException exception) {
                            ViseLog.i("OTA_NEW_UUID Notify onFailure:" + exception);
                            onBleFailure("OTA_NEW_UUID Notify onFailure");
                        }
                    }
            );
            if (!setNotifyRes) {
                return;
            }
            if (threadHandler != null) {
                Message message = threadHandler.obtainMessage(32);
                message.arg1 = 33;
                if (threadHandler != null) {
                    threadHandler.sendMessageDelayed(message, 500L);
                } else {
                    ViseLog.i("OTA -NEW sendMsg fail handler NULL ");
                    onBleFailure("OTA -NEW sendMsg fail handler NULL ");
                }
            }
        }

        /**
         * Parses each upgrade reply. Byte 0 must be 0, byte 1 is the opcode, the value starts at
         * byte 4, and replies shorter than 8 bytes fail. Opcode 1 returns the base address, 3
         * confirms an erase, and 5 confirms a written chunk; for 3 and 5 the echoed address must
         * equal base_addr_current or the upgrade fails.
         */
        private void handleNewOTANotifyResp(BluetoothGattCharacteristic characteristic) {
            byte[] backs = characteristic.getValue();
            ViseLog.i("OTA -NEW RESP : ");
            if (backs == null || backs.length < 4) {
                onBleFailure("upgrade-dev-ret-null");
                return;
            }
            byte[] cmdHeader = new byte[4];
            System.arraycopy(backs, 0, cmdHeader, 0, 2);
            //校验一下
            if (cmdHeader[0] != 0) {
                ViseLog.i("OTA -NEW resp code not ok : " + HexUtil.encodeHexStr(cmdHeader));
                onBleFailure("upgrade-dev-ret-null- code not ok");
                return;
            }
            byte cmdCode = cmdHeader[1];
            byte[] data_len = new byte[]{cmdHeader[2], cmdHeader[3]};
            short data_len_short = ObjectUtils.bytesToShort(data_len, 0);
            byte[] data = new byte[4];
            if (backs.length - 4 < data_len_short || backs.length < 8) {
                ViseLog.i("OTA -NEW resp data len not ok : " + HexUtil.encodeHexStr(cmdHeader));
                onBleFailure("upgrade-dev-ret-null - len invalid");
                return;
            }
            int base_addr_int2 = 0;
            switch (cmdCode) {
                // Erasing starts at the returned address: currentEraseCount restarts at 0, and
                // step 34 issues the first erase.
                case 1://get base addr for write bin
                    System.arraycopy(backs, 4, otaBean_2nd.base_addr, 0, 4);
                    System.arraycopy(backs, 4, otaBean_2nd.base_addr_current, 0, 4);
                    ViseLog.i("OTA -NEW base addr start : " + HexUtil.encodeHexStr(otaBean_2nd.base_addr_current));
                    otaBean_2nd.currentEraseCount = 0;
                    sendMessage4NewOTA(34);
                    break;
                case 5://this addr write done ,go to next addr
                    System.arraycopy(backs, 4, data, 0, 4);
                    int base_addr_int = ObjectUtils.bytesToInt(data, 0);
                    base_addr_int2 = ObjectUtils.bytesToInt(otaBean_2nd.base_addr_current, 0);
                    ViseLog.i("OTA -NEW resp writeBin current addr          ");
                    if (base_addr_int != base_addr_int2) {
                        ViseLog.i("OTA -NEW resp writeBin current addr          " + base_addr_int2);
                        ViseLog.i("OTA -NEW resp writeBin base addr invalid : " + HexUtil.encodeHexStr(cmdHeader));
                        ViseLog.i("OTA -NEW resp writeBin current addr in resp  " + base_addr_int);
                        onBleFailure("upgrade-dev-writeBin base addr invalid");
                        return;
                    }
                    otaBean_2nd.iBlocksIndexNow++;
                    otaBean_2nd.iBytes += 224;
                    // With needSendBlockNum 447, the 447th confirmation stops notifications and
                    // sends the final length and CRC command (step 36). Otherwise the address
                    // advances by 224, progress is reported, and step 35 writes the next chunk.
                    if (otaBean_2nd.iBlocksIndexNow == otaBean_2nd.needSendBlockNum) {//write complete
                        ViseLog.i("firmware down ok : " + iBlocks_dev_resp);
                        stopNotify("02F00000-0000-0000-0000-00000000FE00", "02F00000-0000-0000-0000-00000000FF02");
                        sendMessage4NewOTA(36);
                    } else {
                        base_addr_int2 += 224;
                        System.arraycopy(ObjectUtils.intToBytes(base_addr_int2), 0, otaBean_2nd.base_addr_current, 0, 4);
                        if (syncCallback != null) {
                            syncCallback.onDeviceUpdating(otaBean_2nd.iBlocksIndexNow / (float) otaBean_2nd.needSendBlockNum, "");
                        }
                        sendMessage4NewOTA(35);
                    }
                    break;
                case 3://addr erase done ,go to next addr
                    System.arraycopy(backs, 4, data, 0, 4);
                    base_addr_int = ObjectUtils.bytesToInt(data, 0);
                    base_addr_int2 = ObjectUtils.bytesToInt(otaBean_2nd.base_addr_current, 0);
                    if (base_addr_int != base_addr_int2) {
                        ViseLog.i("OTA -NEW resp erase base addr invalid : " + HexUtil.encodeHexStr(cmdHeader));
                        onBleFailure("upgrade-dev-erase base addr invalid");
                        return;
                    }
                    // currentEraseCount rises when each erase is sent. For a 25-step image, the
                    // confirmation of the 25th erase starts writing. Until then the address steps
                    // by 4096, from base B to B + 4096 and onward.
                    if (otaBean_2nd.currentEraseCount == otaBean_2nd.need_erase_times) {
                        otaBean_2nd.iBlocksIndexNow = 0;
                        otaBean_2nd.iBytes = 0;
                        // Writing restarts at the first erased address. After this assignment both
                        // fields refer to the same array, so later address updates copied into
                        // base_addr_current also change base_addr.
                        otaBean_2nd.base_addr_current = otaBean_2nd.base_addr;//地址需要重置为原来的地址开头
                        ViseLog.i("OTA -NEW erase complete!!!!");
                        sendMessage4NewOTA(35);
                    } else {
                        base_addr_int2 += 4096;
                        data = ObjectUtils.intToBytes(base_addr_int2);
                        ViseLog.i("OTA -NEW erase addr " + base_addr_int2);
                        System.arraycopy(data, 0, otaBean_2nd.base_addr_current, 0, 4);
                        sendMessage4NewOTA(34);
                    }
                    break;
                default:
                    ViseLog.i("OTA -NEW opcode not invalid : " + HexUtil.encodeHexStr(cmdHeader));
                    onBleFailure("OTA -NEW opcode not invalid");
                    break;
            }
        }

        /**
         * Schedules an upgrade step 50 ms ahead as message 32, with the step in arg1.
         * handleMessage drops it if the link has gone.
         */
        private void sendMessage4NewOTA(int action) {
            Message message = threadHandler.obtainMessage(32);
            message.arg1 = action;
            if (threadHandler != null) {
                threadHandler.sendMessageDelayed(message, 50L);
            } else {
                ViseLog.i("OTA -NEW sendMsg fail handler NULL ");
                onBleFailure("OTA -NEW sendMsg fail handler NULL ");
            }
        }

        /**
         * Writes the request for one upgrade step; the reply comes back through
         * handleNewOTANotifyResp. 33 asks for the base address, 34 erases at base_addr_current, 35
         * writes the next chunk, and 36 sends the length and CRC and finishes once that write
         * succeeds.
         */
        public void handleOTAUpgrade_2nd(int action) {
            switch (action) {
                case 33://request base addr for write firmware bin
                    byte[] data = new byte[]{1,
                            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
                            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
                    write("02F00000-0000-0000-0000-00000000FE00", "02F00000-0000-0000-0000-00000000FF01", data,
                            new ICharacteristicCallback() {
                                @Override
                                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                    ViseLog.i("OTA_NEW WRITE getAddress characteristic onSuccess");
                                }

                                @Override
                                public void onFailure(BleException exception) {
                                    ViseLog.i("OTA_NEW WRITE onFailure: - getAddress" + exception);
                                    onBleFailure("OTA_NEW WRITE  Write Error - getAddress");
                                }
                            });
                    break;
                case 34:
                    data = new byte[7];
                    data[0] = 3;
                    data[1] = (byte) 0x04;
                    data[2] = (byte) 0x00;
                    System.arraycopy(otaBean_2nd.base_addr_current, 0, data, 3, 4);
                    // Counted when the erase is sent; the opcode 3 check compares this count with
                    // need_erase_times.
                    otaBean_2nd.currentEraseCount++;
                    write("02F00000-0000-0000-0000-00000000FE00", "02F00000-0000-0000-0000-00000000FF01", data,
                            new ICharacteristicCallback() {
                                @Override
                                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                    ViseLog.i("OTA_NEW WRITE - erase characteristic onSuccess");
                                }

                                @Override
                                public void onFailure(BleException exception) {
                                    ViseLog.i("OTA_NEW WRITE onFailure - erase:" + exception);
                                    onBleFailure("OTA_NEW WRITE  Write Error - erase");
                                }
                            });
                    break;
                case 35:
                    // 233-byte packet: opcode 5, two bytes from intToBytes(230), the 4-byte
                    // address, two bytes holding the count actually read, then the data from
                    // offset 9, leaving room for 224 bytes. A short final read leaves the tail
                    // zero-filled and records its true count in bytes 7 and 8.
                    data = new byte[233];
                    data[0] = 5;
                    byte[] len_bytes = ObjectUtils.intToBytes(230);
                    data[1] = len_bytes[0];
                    data[2] = len_bytes[1];
                    System.arraycopy(otaBean_2nd.base_addr_current, 0, data, 3, otaBean_2nd.base_addr_current.length);

                    try {
                        // Reads from the file's current position; chunks follow one another
                        // because nothing seeks between them. End of file (-1) fails the upgrade.
                        int res_read = newFirmwareFile.read(otaBean_2nd.requestData_new);
                        if (res_read == -1) {
                            onBleFailure("File Read Error end of bin file");
                            return;
                        }
                        len_bytes = ObjectUtils.intToBytes(res_read);
                        data[7] = len_bytes[0];
                        data[8] = len_bytes[1];
                        System.arraycopy(otaBean_2nd.requestData_new, 0, data, 9, res_read);
                    } catch (Exception e) {
                        ViseLog.i("file read err:" + e);
                        onBleFailure("File Read Error");
                        break;
                    }

                    write("02F00000-0000-0000-0000-00000000FE00", "02F00000-0000-0000-0000-00000000FF01", data,
                            new ICharacteristicCallback() {
                                @Override
                                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                    ViseLog.i("OTA_NEW WRITE - write bin characteristic onSuccess");
                                }

                                @Override
                                public void onFailure(BleException exception) {
                                    ViseLog.i("OTA_NEW WRITE onFailure - write bin:" + exception);
                                    onBleFailure("OTA_NEW WRITE  Write Error - write bin");
                                }
                            });
                    break;
                case 36:
                    ViseLog.i("OTA -NEW handle OTA  bin write done : " + action);
                    // Final command: opcode 9 and two fixed bytes, followed by the total file
                    // length and then the CRC, each as intToBytes output.
                    data = new byte[]{0x09, 8, 0x00,
                            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
                            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
                    byte[] len_bytes_write = ObjectUtils.intToBytes(otaBean_2nd.binFileBytesLen);
                    System.arraycopy(len_bytes_write, 0, data, 3, len_bytes_write.length);
                    byte[] crc_bytes_write = ObjectUtils.intToBytes(otaBean_2nd.binFileCRC);
                    System.arraycopy(crc_bytes_write, 0, data, 7, len_bytes_write.length);
                    ViseLog.d("OTA -NEW handle OTA  bin write done : " + HexUtil.encodeHexStr(data));
                    write("02F00000-0000-0000-0000-00000000FE00", "02F00000-0000-0000-0000-00000000FF01", data,
                            new ICharacteristicCallback() {
                                @Override
                                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                    ViseLog.i("OTA_NEW WRITE restart characteristic onSuccess");
                                    // Success is reported only after the final write is confirmed;
                                    // the streams are then closed and the link torn down.
                                    if (syncCallback != null) {
                                        syncCallback.onSyncComplete();
                                        syncCallback = null;
                                    }
                                    AutoKeyBLEService.this.syncModel.close();
                                    closeConnect();
                                }

                                @Override
                                public void onFailure(BleException exception) {
                                    ViseLog.i("OTA_NEW WRITE onFailure: - restart" + exception);
                                    onBleFailure("OTA_NEW WRITE  Write Error - restart");
                                }
                            });
                    break;

                default:
                    // Any other step code fails the upgrade through onBleFailure.
                    ViseLog.i("OTA -NEW handle OTA  invalid : " + action);
                    onBleFailure("OTA -NEW handle OTA  invalid");
                    break;
            }
        }

    }


}
