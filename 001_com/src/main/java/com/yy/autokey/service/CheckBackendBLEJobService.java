/*
 * Scheduled job that acts only while the app is not on screen. It starts a thread that removes old
 * log files and starts writing logcat to a file, then walks the configured reconnectable BLE
 * devices and reconnects any that read as dropped. Whether a device is connected is taken from the
 * system Bluetooth API over the state map in ViseBluetooth2, and the map is forced to DISCONNECT
 * when the system reports no link. Each reconnect uses a per-mac callback from
 * AutoKeyBackgroundBLEService's shared map, which is created and stored on first use.
 */
package com.yy.autokey.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import com.brivovex.ble.AutoKeyBackgroundBLEService;
import com.solteto.commonlib.utils.LogUtil2;
import com.solteto.commonlib.utils.ShellUtils;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.State;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.base.utils.AndroidUtils;

import java.util.HashSet;
import java.util.Iterator;

public class CheckBackendBLEJobService extends JobService {

    /**
     * Fixed JobScheduler id; scheduling another job with the same id would replace this one.
     */
    public static final int jobId = 501221408;

    @Override
    public boolean onStartJob(JobParameters params) {
        ViseLog.i("autokey JobService - onStartJob");

        // Without an app context no work is done and the job just ends.
        if( ZApplication.getAppContext() != null ){
            if( ! ViseBluetooth2.getInstance().isAPPUserCanSee() ){  //  app 不在界面上

                ViseLog.i("autokey JobService - onStartJob-- start serv");
                // This check only logs; it neither starts the background service nor stops the
                // work below.
                if( ! AndroidUtils.isServiceRunning(ZApplication.getAppContext(), AutoKeyBackgroundBLEService.class.getName()) ){  //服务不存在
                    ViseLog.i("autokey JobService - onStartJob--  target serv not running");
                }

                // An exception from either step is printed rather than thrown, so the job always
                // ends normally.
                try {
                    testLogcat2File();

                    updateReconnectDevBLEGATT();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // False tells the system no work is pending, even though the log thread may still be
        // running.
        return false;
    }

    /**
     * 测试打印系统日志,保存到文件
     */
    private void testLogcat2File() {
        ViseLog.w( "LogService testLogcat2File" );
        // Runs on its own thread so the file removal and the shell command do not block the job;
        // the job does not wait for it.
        new Thread( new Runnable() {
            @Override
            public void run() {
                try {
                    //删除过期日志
                    LogUtil2.removeFileByTimeOnlyForFile(LogUtil2.getLogFilePathDir(CheckBackendBLEJobService.this.getApplicationContext()), ConstantConfig.LogMaxKeepDays);

                    ShellUtils.CommandResult result = LogUtil2.startLogcat2File(CheckBackendBLEJobService.this.getApplicationContext());

                    // The shell command's result, success and error text are only logged; nothing
                    // acts on them.
                    ViseLog.w( "LogService CommandResult result: " + result.result );
                    ViseLog.w( "LogService CommandResult okMsg: " + result.successMsg );
                    ViseLog.w( "LogService CommandResult errorMsg: " + result.errorMsg );

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } ).start();
    }

    /**
     * 一段时间检测下所有设备是否有连接异常(兼容部分机器不触发 gatt.disconnected 导致的状态不更新)
     */
    private void updateReconnectDevBLEGATT() {
        // A null or empty set means no device is set up for reconnect, and the method returns
        // without touching Bluetooth.
        HashSet<String> config_BLEDevs = LocalDevInfoManager.getConfigCanReconnectDevs();
        if( config_BLEDevs != null && ! config_BLEDevs.isEmpty() ){
            // App UUID bytes are loaded only when missing or empty, before any connect below.
            if (AutoKeyBackgroundBLEService.getAppUUIDBytes() == null || AutoKeyBackgroundBLEService.getAppUUIDBytes().length <= 0) {
                AutoKeyBackgroundBLEService.setAppUUIDBytes(ZApplication.getAppContext());
            }

            // Starts as true, so if reading the adapter throws, the pass goes ahead as though
            // Bluetooth were on.
            boolean isBluetoothEnable = true;
            try {
                BluetoothManager bluetoothManager = ( BluetoothManager ) ZApplication.getAppContext().getSystemService( android.content.Context.BLUETOOTH_SERVICE);
                BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                isBluetoothEnable = bluetoothAdapter.isEnabled();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With Bluetooth off, no device is tried at all.
            if( ! isBluetoothEnable ){
                ViseLog.i( ">>>>>AutoConnectDev: bluetooth serv no enabled" );
                return;
            }

            String tmp_dev_mac;
            Iterator<String> tmp_config_Iterator = config_BLEDevs.iterator();
            while ( tmp_config_Iterator.hasNext() ){
                tmp_dev_mac = tmp_config_Iterator.next();

                State tmp_ble_state = ViseBluetooth2.getInstance().getState( tmp_dev_mac );   //自定义状态mapper获取到的:可能不准确

                ViseLog.i(">>>>>AutoConnectDev: " +  tmp_dev_mac + " - " +  tmp_ble_state  );

                boolean isDevConnected_systemApi = BleUtil.isDevConnectedBySystemApi(ZApplication.getAppContext(), tmp_dev_mac);//更可靠
                ViseLog.i(">>>>>AutoConnectDev: isDevConnectedBySystemApi" + isDevConnected_systemApi );

                // When the system reports no link, the tracked state is overwritten with
                // DISCONNECT, so a stale connected entry left by a missed disconnect event is
                // still retried.
                if( ! isDevConnected_systemApi ){
                    ViseBluetooth2.getInstance().setState( tmp_dev_mac ,State.DISCONNECT );  //强制更新下状态mapper
                    tmp_ble_state = State.DISCONNECT;
                }

                // Null means the map has no entry for this mac and is handled like a timeout,
                // disconnect or failure. Example: the map says connected but the system API
                // returns false, so the state becomes DISCONNECT and this branch runs.
                if( tmp_ble_state == null ||
                                            tmp_ble_state == State.CONNECT_TIMEOUT ||
                                            tmp_ble_state == State.DISCONNECT ||
                                            tmp_ble_state == State.CONNECT_FAILURE ) {

                    // Looks up the BluetoothDevice for this mac; a null result skips the mac for
                    // this run.
                    BluetoothDevice tmp_device = BleUtil.searchConnectedDevice( ZApplication.getAppContext(), tmp_dev_mac );

                    IConnectCallback mConnectCallback = AutoKeyBackgroundBLEService.mConnectCallbackMap_forBackground.get( tmp_dev_mac );

                    if( tmp_device == null ){   //ble gatt 都没连上,或者搜索是空
                        continue;
                    }

                    // One callback is created per mac and kept in the shared map, so later runs
                    // reuse the same instance.
                    if( mConnectCallback == null ){

                        mConnectCallback = AutoKeyBackgroundBLEService.getIConnectCallback2( tmp_dev_mac );

                        AutoKeyBackgroundBLEService.mConnectCallbackMap_forBackground.put( tmp_dev_mac, mConnectCallback );

                    }

                    ViseLog.i(">>>>>AutoConnectDev: before connect" );

                    // Re-initialises ViseBluetooth2 when its manager or adapter is null, before
                    // connect is called on it.
                    if( ViseBluetooth2.getInstance().getBluetoothManager() == null ||
                            ViseBluetooth2.getInstance().getBluetoothAdapter() == null ){
                        ViseLog.i(">>>>>AutoConnectDev: ble manager or adapter null" );

                        ViseBluetooth2.getInstance().init( ZApplication.getAppContext() );

                    }

                    ViseBluetooth2.getInstance().connect( tmp_device, true, mConnectCallback, true );

                }

            }

        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means the system does not retry the job if it stops it early.
        return false;
    }


}
