/*
 * Runs logcat-to-file capture in a started service. onCreate registers a receiver for the stop
 * action, then launches the capture on a worker thread through LogUtil2.startLogcat2File.
 * Broadcasting log_stop_action makes the receiver stop the service and end the whole process, so
 * capture lasts until that broadcast or until the process dies.
 */
package com.solteto.commonlib.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

public class LogService extends Service {
    private static final String TAG = "LogService";


    public static final String log_stop_action = "action_log_server_stop";

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.w(TAG, "LogService broadcastReceiver");
            exitProcess();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // On Android 13 and later a receiver must declare whether it is exported; not exported
        // means only this app's own broadcasts of the action reach it.
        IntentFilter filter = new IntentFilter(log_stop_action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplicationContext().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getApplicationContext().registerReceiver(broadcastReceiver,filter);
        }


        testLogcat2File();

    }


    private void testLogcat2File(){
        Log.w(TAG, "LogService testLogcat2File");

        // The shell command runs off the main thread so onCreate returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil2.startLogcat2File(getApplicationContext());
            }
        }).start();

    }

    private void exitProcess() {
        Intent intent = new Intent(getApplicationContext(), LogService.class);
        getApplicationContext().stopService(intent);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
