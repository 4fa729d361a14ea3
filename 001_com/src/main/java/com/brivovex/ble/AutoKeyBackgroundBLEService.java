/*
 * Runs as a sticky Android service that, when started while the app is not in view, reconnects
 * remembered BLE devices and runs an encrypted init chain on each one: handshake, then get
 * version, then get device info with or without the app UUID. Progress for each device lives in a
 * SyncModel kept in a static map keyed by MAC. Connect callbacks register that model, service
 * discovery finds the characteristics and sends the handshake, and each decrypted notification is
 * sent by action_current to a handler that encrypts the next request and posts it to a main-thread
 * Handler. Failures from connect, disconnect, notify or write go through onBleFailure to the
 * model's sync or init callback. The app UUID has to be loaded from preferences before the
 * callbacks are built, because each model copies it at creation.
 */
package com.brivovex.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivovex.ble.bean.BleGetInfoRequest;
import com.brivovex.ble.bean.BleGetInfoResponse;
import com.brivovex.ble.bean.BleGetInfoWithUUIDRequest;
import com.brivovex.ble.bean.BleGetInfoWithUUIDResponse;
import com.brivovex.ble.bean.BleGetVerRequest;
import com.brivovex.ble.bean.BleGetVerResponse;
import com.brivovex.ble.bean.BleHandshakeRequest;
import com.brivovex.ble.bean.BleHandshakeResponse;
import com.brivovex.ble.bean.DevConfigBean;
import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.brivovex.ble.bean.GenWriteReqDataBean;
import com.brivovex.ble.bean.PairInfoBean;
import com.brivovex.ble.bean.SetDevInfoBean;
import com.brivovex.ble.bean.SetDevInfoNewBean;
import com.brivovex.ble.bean.TemReqBean;
import com.google.gson.Gson;
import com.yy.base.persistent.PreferencesUtil;
import com.solteto.swing.ble.EventModel;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.callback.data.IDescriptorCallback;
import com.vise.baseble.callback.scan.v2.PeriodScanCallback2;
import com.vise.baseble.callback.scan.v2.PeriodScanOnceCallback2;
import com.vise.baseble.common.State;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class AutoKeyBackgroundBLEService extends Service {
    /**
     * Preference key holding the app UUID string that setAppUUIDBytes reads.
     */
    public static String tag_APP_UUID = "APP_UUID";

    public AutoKeyBackgroundBLEService() {
    }

    /**
     * Operation state for each MAC, shared by all the static callbacks. It is written by
     * scanAndConnectForInit and onConnectSuccess and read by onBleFailure; a later put for the
     * same MAC replaces the earlier model.
     */
    private static HashMap<String, SyncModel> devOperInfoBean = new HashMap<>(4);

//    *********** background connect ******************
    public static HashMap<String, IConnectCallback> mConnectCallbackMap_forBackground = new HashMap<>();

    // 连接成功后，需要的身份认证
    private static byte[] appUUIDBytes = null;
    /**
     * Data option from the most recent successful handshake response; each successful handshake
     * overwrites it.
     */
    private static byte[] handshake_opt = null;

    /**
     * Set true on connect success and service discovery; cleared when init completes or fails, or
     * when service discovery aborts before the handshake is sent.
     */
    public static boolean isBackgroundBleConnecting = false;

    /**
     * Returns null while no app UUID is configured or after setAppUUIDBytes found an empty value.
     */
    public static byte[] getAppUUIDBytes(){
        return appUUIDBytes;
    }
    /**
     * Loads the stored UUID string and keeps its UTF-8 bytes. A missing or empty string leaves
     * null, which makes initCallbackForAutoConnectDev stop. The byte count equals the UTF-8 length
     * of the string, and handleGetVerRsp requires exactly 38 bytes for devices at app version 84
     * or later.
     */
    public static void setAppUUIDBytes(Context context) {
       String charSetStr = PreferencesUtil.getInstance(context).gPrefStringValue(tag_APP_UUID);
        if(null == charSetStr || charSetStr.isEmpty()) {
            ViseLog.i("ble service background UUID IS NULL!!!!");
            appUUIDBytes = null;
            return;
        }
        appUUIDBytes = charSetStr.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void onCreate() {
        // The library singleton is initialised once per service creation, before any scan or
        // connect in this class uses it.
        ViseBluetooth2.getInstance().init(getApplicationContext());
        // Timeouts are in milliseconds: 15000 gives a connect 15 s, and 10000 gives each GATT
        // operation 10 s.
        ViseBluetooth2.getInstance().setConnectTimeout(15000);
        ViseBluetooth2.getInstance().setOperateTimeout(10000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command registers the callbacks again and retries reconnection. START_STICKY
        // asks the system to recreate the service after it is killed, which leads to
        // onStartCommand running again.
        initCallbackForAutoConnectDev();
        return START_STICKY;
    }

    /**
     * Registers one connect callback for each reconnectable MAC and then reconnects any device
     * that is not connected. It returns early when the context is missing, when location or
     * Bluetooth is off, when no app UUID is stored, or when the app is visible to the user.
     */
    private void initCallbackForAutoConnectDev() {
        ViseLog.i("initCallbackForAutoConnectDev");
        Context context =  getApplicationContext();
        if(null == context) {
            ViseLog.i("getApplicationContext null");
            return ;
        }

        // Both location and Bluetooth must be enabled; if either is off, nothing is registered and
        // no reconnect starts.
        boolean isLocationEnable = BleUtil.isLocationEnable(getApplicationContext());
        boolean bleEnable = BleUtil.isBleEnable(getApplicationContext());
        if(!isLocationEnable || !bleEnable) {
            ViseLog.i("backServer location  or bleEnable not available");
            return;
        }
        // 获取保存的应用ID
        setAppUUIDBytes(getApplicationContext());
        // 配置的应用UUID 是空，程序直接返回
        if( null == appUUIDBytes) {
            ViseLog.i("ble service background appUUIDBytes IS NULL!!!!");
            return;
        }
        // 先取得 所有需要重连的设备信息
        HashSet<String> devsCanReconnect = ViseBluetooth2.getInstance().getDevsCanReconnect();
        ViseLog.i("initCallbackForAutoConnectDev: "+devsCanReconnect.size());
        // Cleared before refilling so that only MACs the library still lists as reconnectable keep
        // a background callback.
        mConnectCallbackMap_forBackground.clear();
        // 循环设置每一个设备的回调
        for (String mac:devsCanReconnect) {
            // Each MAC gets a fresh callback whose SyncModel starts at the handshake action, so a
            // reconnect always begins the init chain from its first step.
            IConnectCallback iConnectCallback = getIConnectCallback2(mac);
            ViseBluetooth2.getInstance().setDevBackgroundReconnectCallback(mac,iConnectCallback);
            mConnectCallbackMap_forBackground.put(mac , iConnectCallback);
        }
        // While the app is visible, the callbacks above stay registered but no reconnect is
        // started from here.
        if(ViseBluetooth2.getInstance().isAPPUserCanSee()) {
            ViseLog.i("AutoConnectDev: -- not run--app user see---");
            return;
        }
        // 回连
        for (String macKey:devsCanReconnect) {
            State state = ViseBluetooth2.getInstance().getState(macKey);
            ViseLog.i("AutoConnectDev: "+macKey+ " - "+state);

            // The system's GATT connection state overrides the cached library state. A device the
            // system does not list as connected is marked DISCONNECT, so it is reconnected below.
            boolean b = BleUtil.isDevConnectedBySystemApi(getApplicationContext(), macKey);
            ViseLog.i(">>>>>AutoConnectDev: isDevConnectedBySystemApi "+b);
            if(!b) {
                // 系统层面未连接
                ViseBluetooth2.getInstance().setState(macKey,State.DISCONNECT);
                state = State.DISCONNECT;
            }

            // A null state means the library has nothing recorded for the MAC. States other than
            // null, timeout and disconnect are left alone, so a device already connecting is not
            // connected twice.
            if(state == null ||  state == State.CONNECT_TIMEOUT ||  state == State.DISCONNECT) {
                IConnectCallback connectCallback = mConnectCallbackMap_forBackground.get(macKey);
                scanAndConnectForInit(macKey, true,  connectCallback);
            }
        }

    }

    /**
     * 系统层面发出的连接操作
     */

    public static IConnectCallback getIConnectCallback2(String devMac) {
        // Builds an init model for the MAC: action 7 (handshake), oper_type 1 (init), an init
        // callback, and the app UUID as it stands now. The handshake request bytes are passed
        // unencrypted; they are encrypted only when services are discovered.
        SyncModel operModelictionCallback = new SyncModel(new ArrayList<EventModel>());
        operModelictionCallback.action_current = 7; // handshake
        operModelictionCallback.oper_type = 1; // init
        operModelictionCallback.initCallback = getIDeviceInitCallback(devMac);
        operModelictionCallback.devMac = devMac;
        // Copies the current array reference. A later setAppUUIDBytes assigns a new array, so this
        // model keeps the UUID that was loaded when the callback was built.
        operModelictionCallback.getInfoWithUUID_UUID = getAppUUIDBytes();
        return getIConnectCallback(devMac, operModelictionCallback,  BleHandshakeRequest.getRequestByte());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {//将返回的Binder赋值给传入的IBinder
        // Binding clients receive the BluetoothBinder and can call scanDevice, cancelScan and
        // scanAndConnectForInit on this instance.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ViseLog.d("Service onUnbind ");
        return super.onUnbind(intent);
    }

    /**
     * Lets a bound client reach this service instance directly; this only works in the same
     * process, because it is a plain Binder subclass.
     */
    public class BluetoothBinder extends Binder {
        public AutoKeyBackgroundBLEService getService() {
            return AutoKeyBackgroundBLEService.this;//返回当前Service对象
        }
    }
    public BluetoothBinder mBinder = new BluetoothBinder();//获得Binder



    /**
     * Main-thread handler whose messages carry a SyncModel in obj. Messages for a device that is
     * no longer connected are dropped. Code 24 writes the prepared encrypted command; code 29
     * first re-enables notification, and its descriptor callback then posts code 24.
     */
    private static Handler threadHandler = new Handler(Looper.getMainLooper()) {//运行在主线程
        @Override
        public void handleMessage(@NonNull Message msg) {
            SyncModel operSync = (SyncModel) msg.obj;
            // 未连接，先返回
            if(!ViseBluetooth2.getInstance().isConnected(operSync.devMac)) {
                ViseLog.i("threadHandler: not connected");
                return ;
            }
            switch (msg.what) {
                case 24: // 发送请求
                    // The boolean result of write is ignored here; only a failure reported through
                    // the callback reaches onBleFailure.
                    write(operSync.devMac, operSync.func_server_UUID, operSync.writeCharacteristicUUID,operSync.requestData_cmd
                            ,new ICharacteristicCallback() {
                                @Override
                                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                    ViseLog.i("send request  ok oper- "+operSync.oper_type+ "; act - "+operSync.action_current);
                                }

                                @Override
                                public void onFailure(BleException exception) {
                                    ViseLog.i("send  req onFailure:"+exception);
                                    onBleFailure(operSync.devMac, "send req  Error");
                                }
                            });
                    break;
                case 29: // 设置通知后再发送请求
                    setBleRespNotifyAndSendCMD(operSync);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 蓝牙调用
     *
     ***********************************************************************************************/
    private Handler connectDevHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String employeeInfo ;
            if (msg.what == 8) {
                employeeInfo = (String) msg.obj;
            } else {
                employeeInfo = (String) msg.obj;
            }

            msg.obj = null;
        }
    };
    /**
     * These connection fields are only reset by resetInfo in this class.
     */
    private BluetoothGatt gatt;         //蓝牙gatt -- 初始化
    private ArrayList<String> macArray;
    private String name;
    private BluetoothGattService service;


    /**
     * Runs the runnable inline when already on the main looper, otherwise posts it to
     * threadHandler. A posted Runnable is run by Handler.dispatchMessage itself, so it never
     * reaches handleMessage and needs no SyncModel.
     */
    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            threadHandler.post(runnable);
        }
    }

    /**
     * Clears the per-connection fields before every new scan or connect.
     */
    private void resetInfo() {
        name = null;
        if (macArray != null) macArray.clear();
        gatt = null;
        service = null;
    }


    /**
     * Holds the active scan callback, so a new scan or cancelScan can stop it first.
     */
    private PeriodScanCallback2 periodScanCallback = null;

    // 开始扫描
    public void scanDevice(int timeOutSecond, IDeviceScanCallback callback) {
        // Starts a one-shot scan. Start, timeout and found events go to the caller's callback on
        // the main thread, and only devices whose MAC passes isValidMac are reported.
        resetInfo();
        if (callback != null) callback.onStartScan();
        // Stops any running scan first, so at most one scan callback from this service is active.
        if (periodScanCallback != null) {
            ViseBluetooth2.getInstance().stopScan(periodScanCallback);
            periodScanCallback = null;
        }
        periodScanCallback = new PeriodScanOnceCallback2() {
            @Override
            public void scanTimeout() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onScanTimeOut();
                    }
                });
            }

            @Override
            public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {

                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                         String nameDev = bluetoothLeDevice.getDevice().getName();
                            String mac = bluetoothLeDevice.getDevice().getAddress();
                            ViseLog.d("getDev: " + nameDev + "-- "+mac);

                            // A device with a null or invalid MAC is logged but not passed on to
                            // the caller.
                            if(null != mac && AutoKeyBLEAttributes.isValidMac(mac))
                            callback.onScanning(bluetoothLeDevice);
                        }
                    }
                });
            }

        };
        // The timeout is set on the library before the scan starts, so it applies to this scan.
        ViseBluetooth2.getInstance().setScanTimeout(timeOutSecond).startScan(periodScanCallback);
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and nothing more happens.
     */
    public void cancelScan() {
        if (periodScanCallback != null) {
            ViseBluetooth2.getInstance().stopScan(periodScanCallback);
            periodScanCallback = null;
        }
    }

    /**
     * 连接
     *
     */
    public void scanAndConnectForInit(String mac,boolean persistent, IConnectCallback iConnectCallback) {
        // Looks up the device and connects with the supplied callback. If no BluetoothDevice can
        // be resolved for the MAC, nothing is registered, no connection is attempted and no
        // callback fires.
        resetInfo();
        //先设置回调在开始连接，否则连接成功后收不到信息
        SyncModel operModelictionCallback = new SyncModel(new ArrayList<EventModel>());
        operModelictionCallback.action_current = 7; // handshake
        operModelictionCallback.oper_type = 1; // init
        operModelictionCallback.initCallback = getIDeviceInitCallback(mac);

        // An already-connected GATT device is preferred; otherwise the adapter builds a device
        // from the MAC string.
        BluetoothDevice device = searchConnectedDevice(mac);
        if(device != null) {
            ViseLog.i("find by mac dev: not null");
            // The model is registered under the MAC before connecting, so a connect failure is
            // reported; onConnectSuccess then registers the connect callback's own model.
            devOperInfoBean.put(mac , operModelictionCallback);
            ViseBluetooth2.getInstance().connect(device, true, iConnectCallback,true);
        }

    }

    /**
     * Init callback used by background reconnects. Both outcomes clear isBackgroundBleConnecting.
     * On success the JSON is parsed back into DevInfoBean, and the connected broadcast uses the
     * MAC found in that info, not devMac.
     */
    private static IDeviceInitCallback getIDeviceInitCallback(String devMac) {
        return new IDeviceInitCallback() {
            @Override
            public void onInitComplete(String devInfoJson) {
                ViseLog.i("background ble -- init complete");
                isBackgroundBleConnecting = false;
                try {
                    ViseLog.i("background ble -- init complete - dev info");
                    // A parse failure is caught and logged, so a bad JSON string skips the
                    // broadcast instead of throwing into the response handler.
                    DevInfoBean devInfoBean = new Gson().fromJson(devInfoJson, DevInfoBean.class);
                    if (devInfoBean != null && devInfoBean.getMacStr() != null) {
                        ViseLog.i("background ble -- init complete - send connected msg");
                        ViseBluetooth2.getInstance().sendConnectedBroadcastMsg(devInfoBean.getMacStr());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInitFail(int errorCode, int rspCode) {
                ViseLog.i("background ble -- init fail");
                isBackgroundBleConnecting = false;
            }

            @Override
            public void onDeviceVersion2(byte b, byte b1, byte b2) {
            }
        };
    }

    /**
     * Connect callback bound to one MAC, one SyncModel and one unencrypted request. The same model
     * is reused across reconnects, so its fields carry over from the previous attempt.
     */
    private static IConnectCallback getIConnectCallback(String devMac, SyncModel syncModel_ins, byte[] requestBytes) {
        return new IConnectCallback() {
            @Override
            public void onConnecting(BluetoothGatt gatt, int status) {
                ViseLog.i("onConnecting");
            }

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                ViseLog.i("onConnectSuccess");
                isBackgroundBleConnecting = true;
                if (syncModel_ins != null) {
                    // onBleFailure sets initCallback to null after reporting an init failure; this
                    // restores it, so an init that runs after a reconnect can report again.
                    if (syncModel_ins.oper_type == 1 && syncModel_ins.initCallback == null) {
                        syncModel_ins.initCallback = getIDeviceInitCallback(devMac);
                    }
                    // From here on, connect, disconnect and notify failures for this MAC are
                    // reported to this model.
                    devOperInfoBean.put(devMac, syncModel_ins);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                ViseLog.i("background - onServicesDiscovered " + gatt);
                isBackgroundBleConnecting = true;
                // The handshake is sent only when some callback is waiting for its result.
                if (syncModel_ins != null && (syncModel_ins.initCallback != null || syncModel_ins.syncCallback != null)) {
                    String func_server_UUID = AutoKeyBLEService.checkFuncServerUUID(gatt);
                    syncModel_ins.func_server_UUID = func_server_UUID;
                    int findRes = findWriteReadCharacteristicsUUID(gatt, func_server_UUID, syncModel_ins);
                    // Encryption runs before the UUID checks. Any of the three failures below only
                    // clears the flag and returns; no init or sync callback is told.
                    DataCryptoManager.CryptoRes requestData = new DataCryptoManager().encProtocolMsg(requestBytes, requestBytes.length);
                    if (requestData.resCode != 0) {
                        ViseLog.i("ecn request Error : " + requestData.resCode);
                        isBackgroundBleConnecting = false;
                        return;
                    }
                    if (func_server_UUID.isEmpty()) {
                        ViseLog.i("find server uuid  Error : ");
                        isBackgroundBleConnecting = false;
                        return;
                    }
                    if (findRes != 0) {
                        ViseLog.i("find characteristic uuid  Error : " + findRes);
                        isBackgroundBleConnecting = false;
                        return;
                    }
                    // Setting the action to handshake makes handleQueryResponse send the first
                    // notification to handleHandshakeResp.
                    syncModel_ins.action_current = 7; // handshake
                    syncModel_ins.requestData_cmd = requestData.resValue;
                    ViseLog.i("requestData_req_type : " + syncModel_ins.action_current);
                    setBleRespNotifyAndSendCMD(syncModel_ins);
                    return;
                }
                ViseLog.i("syncModel_ins null ");
                isBackgroundBleConnecting = false;
            }

            @Override
            public void onConnectFailure(BleException exception) {
                // A connect failure and a disconnect both end in onBleFailure, which looks up the
                // model registered for this MAC.
                onBleFailure(devMac, "onConnectFailure");
            }

            @Override
            public void onDisconnect() {
                onBleFailure(devMac, "onDisconnect");
            }
        };
    }

    /**
     * Mutable state for one device operation, passed between the connect callback, the handler
     * messages and the response handlers.
     */
    public static class SyncModel {
        public PairInfoBean pairInfoBean;
        public DevVersionBean devVersionBean_for_init;
        public GenWriteReqDataBean genWriteReqDataBean;
        public byte[] getInfoWithUUID_UUID;//应用的标识 UUID， APP ID
        public DevConfigBean devConfigBean;
        public SetDevInfoBean setDevInfoBean;
        public SetDevInfoNewBean setDevInfoNewBean;
        public List<EventModel> eventList = null;
        public String devMac;
        /**
         * Operation kind: 1 is init; 4, 36 and 5 are single queries that report through
         * syncCallback.
         */
        public int oper_type;

        /**
         * A null event list is replaced with an empty one, so eventList is never null after
         * construction.
         */
        public SyncModel(List<EventModel> eventModels) {
            if(null == eventModels){
                eventList = new ArrayList<>();
            }else {
                eventList = eventModels;
            }
            timeSet = new HashSet<>();
            repeatTimes = 5;
            activityCount = 0;
        }

        // ble base
        public String func_server_UUID;
        /**
         * Filled by findWriteReadCharacteristicsUUID with fixed characteristic UUIDs on the
         * service held in func_server_UUID.
         */
        public String writeCharacteristicUUID;//write-read
        public String notifyCharacteristicUUID;//notify
        public String readCharacteristicUUID;

        /**
         * Selects the handler for the next decrypted response: 7 handshake, 5 version, 4 or 36
         * device info. Any other value is ignored.
         */
        public int action_current;
        /**
         * Encrypted bytes written by handler message 24; each step replaces them before posting.
         */
        public byte[] requestData_cmd;

        // OTA 升级的参数
        public RandomAccessFile newFirmwareFile;
        public String version;

        /**
         * Firmware-transfer state: file streams, block and byte counters, header and resend count.
         */
        public int iBlocks_dev_resp;
        public int nBlocks;
        public byte[] firmwair_header = new byte[16];
        public boolean isStartDown = false;
        public byte[] requestData = new byte[18];
        public int iBlocks;
        public int iBytes;
        public int nBytes;
        public InputStream fileVerA;
        public InputStream fileVerB;
        public InputStream currentFileVer;//A || B

        public int OTA_reSend_count;

//        follow activity
        public int repeatTimes;
        public int activityCount;
        public Set<Integer> timeSet;

         // for cycle callback.
        public IDeviceInitCallback initCallback = null;
        public IDeviceSyncCallback syncCallback = null;
        /**
         * Closes only the two version streams and ignores exceptions from either close.
         */
        public void close() {
            if (fileVerA != null) {
                try {
                    fileVerA.close();
                } catch (Exception ex) {
                }
            }
            if (fileVerB != null) {
                try {
                    fileVerB.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 异常
     */
    private static void onBleFailure(String mac, final String error) {
        // Reports a transport failure for a MAC to the registered model. Action 2 (sync) calls
        // onSyncFail2(0, 1); any other action calls onInitFail(-1, -1). An empty MAC or a MAC with
        // no model does nothing.
        ViseLog.i("backgroundBLE service-onBleFailure "+error);
        if(null == mac || mac.isEmpty()) {
            return ;
        }
        SyncModel operModelic = devOperInfoBean.get(mac);
        if(null == operModelic) {
            return ;
        }
        if (operModelic.action_current == 2) { // sync
            if (operModelic.syncCallback != null) {
                operModelic.syncCallback.onSyncFail2(0, (byte) 1);
            }
        } else {
            if (operModelic.initCallback != null) {
                operModelic.initCallback.onInitFail(-1, -1);
                // Cleared so that a second failure for the same attempt, such as a disconnect
                // after a notify failure, does not report the init failure twice.
                operModelic.initCallback = null;
            }
        }

    }


    /**
     * Returns the connected GATT device when one matches. Otherwise it returns the adapter's
     * remote device for the MAC, or null when getRemoteDevice rejects the string as an invalid
     * address.
     */
    public BluetoothDevice searchConnectedDevice(String macString) {
        BluetoothLeDevice connectedDeviceForPair = searchConnectedDeviceForPair(macString);
        if(null != connectedDeviceForPair) {
            return connectedDeviceForPair.getDevice();
        }
        //从系统服务中获取跟蓝牙相关的管理类
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        try {
            BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(macString);
            return remoteDevice;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Scans only devices the system reports as connected over GATT and wraps the first one whose
     * address matches.
     */
    @SuppressLint("MissingPermission")
    public  BluetoothLeDevice searchConnectedDeviceForPair(String macString) {
        //从系统服务中获取跟蓝牙相关的管理类
        BluetoothManager bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);

        List<BluetoothDevice> deviceList = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        for(BluetoothDevice device : deviceList) { //get connected gatt devices.
            // An exact, case-sensitive comparison; a lower-case MAC will not match the upper-case
            // addresses Android reports.
            if (device.getAddress().equals(macString)) {
                ViseLog.i("OYE connected:" + device.getName());
                return new BluetoothLeDevice(device, 99, new byte[0], System.currentTimeMillis());
            }
        }
        return null;
    }

    /**
     * Returns -1 for bad arguments or a missing service, and -2 when the service has no
     * characteristics. Otherwise it sets the three fixed characteristic UUIDs on the model and
     * returns 0, without checking that those characteristics exist.
     */
    private static int findWriteReadCharacteristicsUUID(BluetoothGatt gatt,String func_server_UUID,
                                                        AutoKeyBackgroundBLEService.SyncModel syncModel) {
        if (null == gatt || syncModel == null || func_server_UUID == null || func_server_UUID.isEmpty()) {
            return -1;
        }

        BluetoothGattService mGattService = gatt.getService(UUID.fromString(func_server_UUID));
        if (mGattService == null) {
            return -1;
        }


        List<BluetoothGattCharacteristic> gattCharacteristics = mGattService.getCharacteristics();
        if (gattCharacteristics == null || gattCharacteristics.size() <= 0) {
			// check gatt_characteristics size
            return -2;
        }


        syncModel.writeCharacteristicUUID = "0000FFF3-0000-1000-8000-00805F9B34FB";//write-read
        syncModel.notifyCharacteristicUUID = "0000FFF4-0000-1000-8000-00805F9B34FB";//notify
        syncModel.readCharacteristicUUID = "0000FFF2-0000-1000-8000-00805F9B34FB";

        return 0;
    }

    /**
     * Runs one request/response cycle. Notification is enabled first; when the descriptor write
     * succeeds, message 24 writes the command after 100 ms. The first notification turns notify
     * off again and is handled. Enabling before writing ensures the reply is not missed.
     */
    private static void setBleRespNotifyAndSendCMD(SyncModel operationModel) {
        boolean isStartNotifyOK = notify(operationModel.devMac,operationModel.func_server_UUID, operationModel.notifyCharacteristicUUID , new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                // Notification stops before the reply is handled, so the next step's notify call
                // starts from a clean subscription and no further packets reach this step's
                // callback.
                stopNotify(operationModel.devMac, operationModel.func_server_UUID, operationModel.notifyCharacteristicUUID);
                byte[] value = characteristic.getValue();
                handleBleRespNotify(operationModel, value);
            }

            @Override
            public void onFailure(BleException exception) {
                ViseLog.i("setBleRespNotifySendCMD Notify onFailure:" + exception);
                onBleFailure(operationModel.devMac, "setBleRespNotifySendCMD Notify Error");
            }
        }, new IDescriptorCallback() {

            @Override
            public void onSuccess(BluetoothGattDescriptor descriptor) {
                ViseLog.i("notifySendCMD  Callback: " + threadHandler);
                if (threadHandler != null) {
                    Message threadMessage = threadHandler.obtainMessage(24, operationModel);
                    threadHandler.sendMessageDelayed(threadMessage, 100);
                }
            }

            @Override
            public void onFailure(BleException exception) {
                ViseLog.i("set notify fail:" + exception);
                onBleFailure(operationModel.devMac, "set notify fail");
            }
        });
        // A false return means notification could not even be started; this is reported as a
        // failure just as an asynchronous failure would be.
        if(!isStartNotifyOK) {
            ViseLog.i("Notify set fail ---- ");
            onBleFailure(operationModel.devMac, "set notify fail");
        }
    }

    private static void handleBleRespNotify(SyncModel operationModel, byte[] value) {
        handleQueryResponse(operationModel, value);
    }


    /**
     * Decrypts the notification and dispatches it on action_current. A decryption error goes to
     * both callbacks with its result code, and an unknown action is dropped.
     */
    private static void handleQueryResponse(SyncModel operationModel, byte[] value) {
        DataCryptoManager.CryptoRes cryptoRes = new DataCryptoManager().decProtocolMsg(value, value.length);
        if (cryptoRes.resCode != 0) {//解密异常
            if(operationModel.syncCallback != null){
                operationModel.syncCallback.onSyncFail(cryptoRes.resCode);
            }
            if(operationModel.initCallback!= null){
                operationModel.initCallback.onInitFail(cryptoRes.resCode,cryptoRes.resCode);
            }
            return;
        }
        switch (operationModel.action_current) {
            case 5: // get dev version
                handleGetVerRsp(operationModel, cryptoRes);
                break;
            case 7: // handshake
                handleHandshakeResp(operationModel, cryptoRes);
                break;
            case 4: // get dev info
            case 36: // get dev info with uuid
                handleGetInfoRsp(operationModel, cryptoRes, operationModel.action_current);
                break;
            default:
        }

    }


    /**
     * A handshake error goes to both callbacks. On success it stores the data option, builds the
     * next request from getNextReqCMD, encrypts it and posts message 29 after 100 ms. For init
     * (oper_type 1) that request is get version, action 5. Other operation types get action 0,
     * whose reply handleQueryResponse ignores.
     */
    private static void handleHandshakeResp(SyncModel opMode, DataCryptoManager.CryptoRes cryptoRes) {
        BleHandshakeResponse bleHandshakeResponse = BleHandshakeResponse.translate(cryptoRes.resValue);
        if (bleHandshakeResponse.getErrorCode() != 0) {
            if (opMode.initCallback != null) {
                opMode.initCallback.onInitFail(bleHandshakeResponse.getErrorCode(), bleHandshakeResponse.getRspCode());
            }
            if(opMode.syncCallback != null) {
                opMode.syncCallback.onSyncFail2(bleHandshakeResponse.getErrorCode(), bleHandshakeResponse.getRspCode());
            }
            return;
        }
        ViseLog.i("dev data opt value: - Handshake");
        handshake_opt = bleHandshakeResponse.getData_opt();
        if (threadHandler == null) {
            return;
        }
        TemReqBean tem = getNextReqCMD(opMode);
        byte[] requestByte_plain = tem.getRequestByte_plain;
        DataCryptoManager.CryptoRes requestData = new DataCryptoManager().encProtocolMsg(requestByte_plain, requestByte_plain.length);
        int rsp_action = tem.next_action;

        // An encryption failure goes through onBleFailure, which reads the model registered for
        // this MAC in devOperInfoBean.
        if (requestData.resCode != 0) {//加密异常
            String errorMsg = "ecn request Error : " + requestData.resCode;
            ViseLog.i(errorMsg);
            onBleFailure(opMode.devMac, errorMsg);
            return;
        }
        ViseLog.i("send after init :      " + rsp_action);

        opMode.requestData_cmd = requestData.resValue;
        opMode.action_current = rsp_action;

        Message threadMessage = threadHandler.obtainMessage(29, opMode);
        threadHandler.sendMessageDelayed(threadMessage, 100);
    }

    /**
     * Parses the reply for action 4 or 36. For any other action, errorCode stays -1 and the error
     * path runs. On success, init attaches the cached version, serialises the info to JSON and
     * completes, while query types return the bean.
     */
    private static void handleGetInfoRsp(SyncModel opMode,  DataCryptoManager.CryptoRes cryptoRes,
                                         int action_current) {
        int errorCode = -1;
        byte rspCode = -1;
        DevInfoBean devInfoBean = null;

        ViseLog.i("devInfo : start");
        switch (action_current) {
            case 4: // get dev info
                BleGetInfoResponse bleGetInfoResponse = BleGetInfoResponse.translate(cryptoRes.resValue);
                errorCode = bleGetInfoResponse.getErrorCode();
                rspCode = bleGetInfoResponse.getRspCode();
                devInfoBean = bleGetInfoResponse.getDevInfoBean();
                break;
            case 36: // get dev info with uuid
                BleGetInfoWithUUIDResponse bleGetInfoWithUUIDResponse = BleGetInfoWithUUIDResponse.translate(cryptoRes.resValue);
                errorCode = bleGetInfoWithUUIDResponse.getErrorCode();
                rspCode = bleGetInfoWithUUIDResponse.getRspCode();
                devInfoBean = bleGetInfoWithUUIDResponse.getDevInfoBean();
                break;
            default:
        }
        if(null == opMode){
            return;
        }
        if (errorCode != 0) {
            switch (opMode.oper_type) {
                case 4:
                case 36:
                    if (opMode.syncCallback != null) {
                        opMode.syncCallback.onSyncFail2(errorCode, rspCode);
                    }
                    break;

                case 1: // init
                    if (opMode.initCallback != null) {
                        opMode.initCallback.onInitFail(errorCode, rspCode);
                    }
                    break;

                default:
                    ;
            }

            return;
        }

        switch (opMode.oper_type) {
            case 4:
            case 36:
                if (opMode.syncCallback != null) {
                    opMode.syncCallback.onDeviceInfo(devInfoBean);
                }
                break;
            case 1: // init
                if (opMode.initCallback != null) {
                    // The version cached by handleGetVerRsp in the previous step is merged in
                    // here, so the init JSON carries both info and version.
                    devInfoBean.setDevVersionBean(opMode.devVersionBean_for_init);
                    String devInfoJson = new Gson().toJson(devInfoBean);
                    opMode.initCallback.onInitComplete(devInfoJson);
                }
                // Resetting to handshake means the next response for this model is treated as a
                // handshake again.
                opMode.action_current = 7; // handshake
                break;
            default:
        }
        ViseLog.i("background devInfo value ok");
    }

    /**
     * Parses the version reply. On error the matching callback is told; init also resets to the
     * handshake action. On success the version is cached on the model. A query (oper_type 5)
     * returns it; init chooses and sends the device-info request.
     */
    private static void handleGetVerRsp(SyncModel opMode, DataCryptoManager.CryptoRes cryptoRes) {
        BleGetVerResponse bleHandshakeResponse = BleGetVerResponse.translate(cryptoRes.resValue);
        if (bleHandshakeResponse.getErrorCode() != 0) {
            switch (opMode.oper_type) {
                case 5:
                    if (opMode.syncCallback != null) {
                        opMode.syncCallback.onSyncFail2(bleHandshakeResponse.getErrorCode(), bleHandshakeResponse.getRspCode());
                    }
                    break;
                case 1: // init
                    if (opMode.initCallback != null) {
                        opMode.initCallback.onInitFail(bleHandshakeResponse.getErrorCode(), bleHandshakeResponse.getRspCode());
                    }

                    opMode.action_current = 7; // handshake
                    break;
                default:
            }

            return;
        }

        // The parsed response is copied into a fresh bean, which is cached on the model so
        // handleGetInfoRsp can attach it.
        DevVersionBean devVersionBean = new DevVersionBean();
        BleGetVerResponse.translate(bleHandshakeResponse, devVersionBean);
        opMode.devVersionBean_for_init = devVersionBean;
        if (opMode.oper_type == 5) {
            opMode.syncCallback.onDeviceVersion(devVersionBean);
            ViseLog.i("devInfo value ok -- GetVer_ACTION");
        } else if (opMode.oper_type == 1) {
            // cache ver
            byte[] requestBytes =null;
            int nextAction = 4; // get dev info
            // 版本 84 起使用带 UUID 的获取信息请求
            if (devVersionBean.data_str_app_ver < 84) {
                requestBytes = BleGetInfoRequest.getRequestByte();
            } else {
                // A missing UUID, or one whose length is not 38 bytes, fails init with the
                // invalid-UUID code for both arguments and sends no request.
                if (opMode.getInfoWithUUID_UUID == null || opMode.getInfoWithUUID_UUID.length != 38) {
                    if (opMode.initCallback != null) {
                        opMode.initCallback.onInitFail(BleErrorCode.ble_base_oper_init_uuid_invalid,
                                BleErrorCode.ble_base_oper_init_uuid_invalid);
                        ViseLog.i("back init getInfoWithUUID -- null");
                    }
                    opMode.action_current = 7; // handshake
                    return;
                } else {
                    nextAction = 36; // get dev info with uuid
                    requestBytes = BleGetInfoWithUUIDRequest.getRequestByte(opMode.getInfoWithUUID_UUID);
                }
            }

            byte[] requestDevInfo = requestBytes;
            DataCryptoManager.CryptoRes requestData = new DataCryptoManager().encProtocolMsg(requestDevInfo, requestDevInfo.length);
            if (requestData.resCode != 0) {
                String errorMsg = "ecn request Error : " + requestData.resCode;
                ViseLog.i(errorMsg);
                onBleFailure(opMode.devMac,errorMsg);
                opMode.action_current = 7; // handshake
                return;
            }
            opMode.requestData_cmd = requestData.resValue;
            opMode.action_current = nextAction;
            // Message 29 re-enables notification before the info request is written, following the
            // same pattern as the handshake step.
            Message threadMessage = threadHandler.obtainMessage(29, opMode);
            threadHandler.sendMessageDelayed(threadMessage, 100);
        }

        ViseLog.i("GetVer value ok");
    }

    /**
     * Only init (oper_type 1) has a follow-up: the get-version request with action 5. Every other
     * type gets an empty request and action 0.
     */
    private static TemReqBean getNextReqCMD(SyncModel opbject) {
        byte[] requestByte = new byte[]{};
        int next_action = 0;
        if (opbject.oper_type == 1) {
            next_action = 5; // get dev version
            requestByte = BleGetVerRequest.getRequestByte();
        }
        TemReqBean temReqBean = new TemReqBean();
        temReqBean.getRequestByte_plain = requestByte;
        temReqBean.next_action = next_action;
        return temReqBean;
    }

    /**
     * On devices whose model string contains "F3115", waits 10 ms on the calling thread, which is
     * the main thread when called from threadHandler, before writing.
     */
    public static boolean write(String mac, String func_server_UUID, String writeUUID,
                              byte[] bytes, final ICharacteristicCallback callback) {
        if (Build.MODEL.contains("F3115"))
        {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return ViseBluetooth2.getInstance().withUUIDString(mac,func_server_UUID, writeUUID, null).writeCharacteristic(mac,bytes
                , callback);

    }

    /**
     * Clears the callbacks the library holds for the MAC before enabling notification, so
     * callbacks from an earlier step cannot receive this step's reply. The descriptor callback
     * reports when the subscription is in place.
     */
    public static boolean notify(String mac, String func_server_UUID, String writeUUID,
                               final ICharacteristicCallback callback, IDescriptorCallback descriptorCallback) {
        ViseBluetooth2.getInstance().removeBleCallback(mac);
        return ViseBluetooth2.getInstance().withUUIDString(mac,func_server_UUID, writeUUID, null).enableCharacteristicNotification(mac,
                callback, descriptorCallback,false);
    }

    /**
     * Instance overload without a descriptor callback. It does not clear earlier callbacks, unlike
     * the static version.
     */
    public boolean notify(String mac, String func_server_UUID, String writeUUID,
                                 final ICharacteristicCallback callback) {
        return ViseBluetooth2.getInstance().withUUIDString(mac,func_server_UUID, writeUUID, null).enableCharacteristicNotification(mac,callback,false);

    }

    /**
     * Turns off notification on the given characteristic; setBleRespNotifyAndSendCMD calls it when
     * the first reply arrives.
     */
    public static boolean stopNotify(String mac, String func_server_UUID, String notifyUUID) {
        return ViseBluetooth2.getInstance().withUUIDString(mac,func_server_UUID, notifyUUID, null).setNotification(mac,false, false);

    }

}
