/*
 * Reacts to boot-completed and Bluetooth adapter state broadcasts. On boot or when Bluetooth turns
 * on, it waits 5 s and then schedules the JobInfo from ZApplication.getUpdateGATTJobInfo. When
 * Bluetooth turns off, it looks up the locally stored current device and, if ViseBluetooth2
 * reports that MAC as connected, calls its close handling. Other adapter states, such as turning
 * on or off, are ignored.
 */
package com.yy.autokey.bletest;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.log.ViseLog;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.net.model.GetDevResp;

public class bleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ViseLog.i("action: " + intent.getAction());
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // 监听开机启动
            if(context==null)
                return;
            try {
                startCheckBleSchedule(context);
            }catch (Exception o){
                o.printStackTrace();
            }
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // 系统蓝牙开关状态检测
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            ViseLog.i("蓝牙开关----"+" " + state);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    ViseLog.i("蓝牙已关闭");

                    // This branch has no context null check, because onBluetoothClose does not use
                    // the context.
                    onBluetoothClose();
                    break;
                case BluetoothAdapter.STATE_ON:
                    ViseLog.i("蓝牙已开启");
                    if(context==null)
                        return;
                    try{
                    startCheckBleSchedule(context);
                    }catch (Exception o){
                        o.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void onBluetoothClose(){
        ViseLog.i("蓝牙已关闭 -- onBluetoothClose");
        GetDevResp dev = LocalDevInfoManager.getLocalCurrentAutoInfo();
        if(dev==null||dev.getMac()==null) {
            ViseLog.i(" -- onBluetoothClose -- dev local null            ");
            return;
        }
        try{
            // Blocks the receiving thread for 50 ms before checking the connection.
            // InterruptedException and any other exception are caught and printed.
            Thread.sleep(50);
            if(ViseBluetooth2.getInstance().isConnected(dev.getMac())) {
                ViseLog.i(" -- onBluetoothClose -- dev connected !!!            ");
                ViseBluetooth2.getInstance().onBluetoothClose(dev.getMac());
            }else {
                ViseLog.i(" -- onBluetoothClose -- dev disconnected no need handle");
            }
        }catch (Exception o){
            o.printStackTrace();
        }
    }

    private void startCheckBleSchedule(Context context){
        ViseLog.i("ACTION_recv -------------------------");
        // new Handler() binds to the calling thread's Looper. It throws if that thread has none,
        // which the callers' try blocks catch. The runnable runs 5000 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            /***
             * run()内通过jobScheduler调度jobInfo
             */
            @Override
            public void run() {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // JobScheduler.schedule replaces any pending job with the same job id.
                JobInfo jobInfo = ZApplication.getUpdateGATTJobInfo(context);
                if(jobScheduler!=null)
                    jobScheduler.schedule(jobInfo);
            }
        }, 5000);
    }

}
