/*
 * Scheduled job that checks whether the stored current vehicle is locked, asking the server only
 * when the device is not connected over BLE. The server sends the state as a hex string, which is
 * decoded to bytes and parsed by BleRemoteGetStateResponse. An unlocked state raises an alert: a
 * local broadcast when the app is visible, otherwise a high-priority notification that opens
 * SplashActivity. Every outcome of the request ends with jobFinished and no reschedule. onStartJob
 * returns true only on the path that starts the network call, so the job stays active until the
 * callback finishes it.
 */
package com.yy.autokey.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivovex.ble.bean.BleRemoteGetStateResponse;
import com.brivovex.ble.bean.RemoteDevStateBean;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.start.SplashActivity;
import com.yy.autokey.utils.ConstantConfig;

import retrofit2.Call;
import retrofit2.Response;

public class CheckDevStateJobService extends JobService {

    /**
     * Differs from CheckBackendBLEJobService's id, so scheduling one job never replaces the other.
     */
    public static final int jobId = 501252005;

    @Override
    public boolean onStartJob(JobParameters params) {
        ViseLog.i("autokey JobService - onStartJob");

        // A null context is only logged; execution continues below.
        if( ZApplication.getAppContext() == null ){
            ViseLog.i("autokey CheckDevStateJobService -  context null");
        }

        GetDevResp mAutoInfo = LocalDevInfoManager.getLocalCurrentAutoInfo();

        // With no stored vehicle there is nothing to check, so false ends the job at once.
        if( mAutoInfo == null ){
            ViseLog.i("autokey CheckDevStateJobService - auto info null");
            return false;
        }

        if( ViseBluetooth2.getInstance().isConnected( mAutoInfo.getMac() ) ){   //判断是否已ble连接上
            // When connected over BLE this branch only logs, and the job ends with false without
            // reading any state.
            ViseLog.i("autokey CheckDevState - auto connected; need check");

        }else{

            // The request is asynchronous, so true keeps the job alive until a callback calls
            // jobFinished.
            requestRemoteDevState(mAutoInfo, params);
            return true;

        }

        return false;
    }

    /**
     * 通过远程锁车接口,检查车机锁车状态
     * @param mAutoInfo
     * @param params
     */
    private void requestRemoteDevState(GetDevResp mAutoInfo, JobParameters params) {
        final SuperKeyApiServer superKeyApiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        // Queries by the device's server id, not its mac.
        Call<BaseResponse<String>> getDevRemoteStateCall = superKeyApiServer.getDevState_remote(mAutoInfo.getId());

        getDevRemoteStateCall.enqueue(new BaseRetrofitCallback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                // Only HTTP 200 is parsed; any other status ends the job.
                if (response.code() == 200) {
                    BaseResponse<String> response1 = response.body();
                    if( response1 == null ){
                        ViseLog.i( "autokey Ck DevState - remote check onResponse1-- net-reschedule" );
                        finishJobAndReschedule( params );

                    }else{
                        // Success needs code 1 and a non-empty data string. Example: code 0, or
                        // data "", takes the else branch and ends the job.
                        if (response1.getCode() == 1 && response1.getData() != null && ( ! response1.getData().isEmpty() ) ) {

                            // A null result means the text could not be decoded as hex.
                            byte[] state_do_byte = HexUtil.hexStringToBytes( response1.getData() );

                            if( state_do_byte == null ){
                                ViseLog.i( "autokey Ck DevState - remote check hex dec fail" );
                                finishJobAndReschedule( params );
                            }else{

                                BleRemoteGetStateResponse mBleRemoteGetStateResponse = BleRemoteGetStateResponse.translate( state_do_byte );

                                // A non-zero error code or a missing state bean counts as a failed
                                // check.
                                if( mBleRemoteGetStateResponse.getErrorCode() != 0 || mBleRemoteGetStateResponse.getRemoteDevStateBean() == null ){ //返回错误
                                    ViseLog.i( "autokey Ck DevState - remote check resp errorCode " + mBleRemoteGetStateResponse.getErrorCode() );
                                    finishJobAndReschedule( params );
                                }else{  //无异常解析
                                    RemoteDevStateBean tmpRemoteDevStateBean = mBleRemoteGetStateResponse.getRemoteDevStateBean();

                                    // Unlocked leads to an alert and locked simply ends the job;
                                    // both paths finish it.
                                    if( ! tmpRemoteDevStateBean.isDevLockState() ){
                                        // The raw open-state value is cast to int only so it logs
                                        // as a number.
                                        ViseLog.i( "autokey Ck DevState - isDevLockState fail " + (int) tmpRemoteDevStateBean.data_str_open_state );
                                        sendUnlockNotify( mAutoInfo, params);
                                    }else{
                                        ViseLog.i( "autokey Ck DevState - Dev Locked State " );
                                        finishJob( params );
                                    }
                                }
                            }

                        } else {

                            ViseLog.i( "autokey Ck DevState - remote check onResponse2-- net-reschedule  " + response1.getCode() );

                            finishJobAndReschedule( params );
                        }
                    }

                }else{
                    ViseLog.i( "autokey Ck DevState - remote check onResponse3-- net-reschedule  " + response.code() );
                    finishJobAndReschedule( params );
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

                ViseLog.i( "autokey Ck DevState - remote check fail-- net-reschedule" );

                // The job is finished first, then the failure is passed on to the base callback.
                finishJobAndReschedule( params );

                super.onFailure(call, t);
            }

        });

    }

    private void sendUnlockNotify(GetDevResp mAutoInfo, JobParameters params) {

        // A visible app gets a local broadcast for an on-screen receiver; otherwise a system
        // notification is posted.
        if( ZApplication.isUserCanSee ){
            LocalBroadcastManager.getInstance( ZApplication.getAppContext() ).sendBroadcast( new Intent( ConstantConfig.action_broadcast_notify_dev_unlock ) );

        }else{
            //发出通知
            ViseLog.i( "autokey Ck DevState - remote check sendNotificationMsg" );

            // The vehicle's hphm becomes the notification title.
            sendNotificationMsg( mAutoInfo.getHphm() );

        }

        // Finishes the job on both branches, after the alert is sent.
        finishJob( params );
    }



    //  发起本地通知消息
    private void sendNotificationMsg(String content) {

        NotificationManager manager = ( NotificationManager )ZApplication.getAppContext().getSystemService( Context.NOTIFICATION_SERVICE);

        Intent tmp_intent = new Intent(ZApplication.getAppContext(), SplashActivity.class);
        // New-task plus clear-task makes a tap start SplashActivity in a fresh task, replacing any
        // existing one.
        tmp_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Recent Android versions require an explicit mutability flag. Because request code 0 and
        // the same intent are used each time, later sends get the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity( ZApplication.getAppContext(), 0, tmp_intent, PendingIntent.FLAG_IMMUTABLE);

        // The channel is created on every send; on O and later the id passed in is returned
        // unchanged.
        String tmp_channel_id = createNotificationChannel_import( ConstantConfig.Notification_channel_id_unlock, ConstantConfig.Notification_channel_name_unlock, manager );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ZApplication.getAppContext(), tmp_channel_id )
                .setSmallIcon(R.mipmap.ic_launcher)//设置通知小ICON
                .setContentTitle( content )
                .setContentText( ZApplication.getAppContext().getString(R.string.str_remote_unlock_notify) )
                .setPriority( NotificationCompat.PRIORITY_HIGH )
                .setCategory( NotificationCompat.CATEGORY_ALARM )
                .setVisibility( NotificationCompat.VISIBILITY_PUBLIC )
                .setContentIntent( pendingIntent )
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);

        Notification tmp_notification = builder.build();

        // The pattern is set on the notification as well as on the channel, because versions
        // before O have no channels and use this field.
        tmp_notification.vibrate = getVibreate();

        // Fixed id 125 makes each new alert replace the previous one instead of stacking.
        manager.notify( 125, tmp_notification );  //发出通知
    }

    private long[] getVibreate(){
        // The pattern {10, 1000} means wait 10 ms, then vibrate for 1000 ms.
        long VibrateTimeOff = 1000;

        return new long[] { 10, VibrateTimeOff };
    }

    private String createNotificationChannel_import( String channelId, String channelName, NotificationManager notificationManager ) {

        // Channels exist only from API 26 (O); the fallback below is used on older versions.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setVibrationPattern( getVibreate() );// 振动的模式，数组中数字依次是：停止 开启 停止 开启 单位 毫秒

            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            // Creating a channel whose id already exists leaves its importance and vibration as
            // they were, so changes to those settings only reach a new install or a new id.
            notificationManager.createNotificationChannel(channel);

            return channelId;
        }

        // Below O the fixed unlock id is returned, whatever channelId was passed.
        return ConstantConfig.Notification_channel_id_unlock;
    }

    private void finishJobAndReschedule( JobParameters params ) {
        // Delegates to finishJob, so this path also sends no reschedule request.
        finishJob( params );
    }

    private void finishJob( JobParameters params ) {
        // False tells JobScheduler not to reschedule this run.
        jobFinished( params, false );
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the system to reschedule the job if it is stopped before the callback finishes
        // it.
        return true;
    }

}
