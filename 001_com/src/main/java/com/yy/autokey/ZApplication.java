/*
 * Sets up the app's shared services once per process and tracks whether any of its screens is
 * visible. onCreate stores the instance for the static getters, initialises the key library,
 * logging and the Bluetooth helper, registers the lifecycle callbacks and schedules two periodic
 * jobs. VisibleCallbacks counts started activities and pushes the resulting flag both into
 * isUserCanSee and into ViseBluetooth2. The WeChat API and the device id are filled in only when
 * regToWx and setDeviceID are called.
 */
package com.yy.autokey;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import com.brivovex.ble.BaseInitializer;
import com.brivovex.ble.SimpleConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;
import com.yy.autokey.bletest.SwingLogActivity;
import com.yy.autokey.service.CheckBackendBLEJobService;
import com.yy.autokey.service.CheckDevStateJobService;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.autokey.utils.ViseFileTree;
import com.yy.base.ActivityController;

public class ZApplication extends Application {

    /**
     * This is null until onCreate runs, so getAppContext and getApplication return null before
     * that.
     */
    private static ZApplication application;

    /** WeChat API, registered by regToWx() (China region only); null until then. */
    public static IWXAPI msgApi;

    /** Set while the key settings screen sends the user to a system settings page. */
    public static boolean isJumpSetting = false;
    public static boolean isJumpSettingFinish = false;

    /** True while at least one activity of the app is started (on screen). */
    public static boolean isUserCanSee = false;

    /**
     * Fifteen minutes, 900,000 ms, which is the shortest period JobScheduler accepts for periodic
     * jobs.
     */
    private static final long JOB_PERIOD_MS = 15 * 60 * 1000L;

    /** Server id of the current device. */
    private String deviceID;
    private int startedActivities = 0;

    public static Context getAppContext() {
        return application;
    }

    public static ZApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // It is assigned before the libraries below are initialised, so getAppContext already
        // returns this instance during those calls.
        application = this;
        BaseInitializer.getInstance().init(this);
        ViseLog.plant(new LogcatTree());
        // Every ViseLog message goes to each planted tree: logcat plus the two app trees.
        ViseLog.plant(new ViseFileTree());
        ViseLog.plant(new SwingLogActivity.StringTree());
        ViseBluetooth2.getInstance().init(this);
        registerActivityLifecycleCallbacks(ActivityController.getInstance());
        registerActivityLifecycleCallbacks(new VisibleCallbacks());
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            // A job scheduled with an existing id replaces the earlier one, so rescheduling on
            // every start does not pile up jobs.
            jobScheduler.schedule(getUpdateGATTJobInfo(this));
            // Unlike the GATT job, this one is not persisted, so it does not survive a reboot on
            // its own.
            jobScheduler.schedule(new JobInfo.Builder(CheckDevStateJobService.jobId,
                    new ComponentName(this, CheckDevStateJobService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(JOB_PERIOD_MS)
                    .build());
        }
    }

    /**
     * The periodic, persisted job that checks the connections to the keys set to reconnect.
     */
    public static JobInfo getUpdateGATTJobInfo(Context context) {
        return new JobInfo.Builder(CheckBackendBLEJobService.jobId,
                new ComponentName(context, CheckBackendBLEJobService.class))
                .setPeriodic(JOB_PERIOD_MS)
                .setPersisted(true)
                .build();
    }

    public void regToWx() {
        msgApi = WXAPIFactory.createWXAPI(this, ConstantConfig.WX_PAY_APP_ID, true);
        msgApi.registerApp(ConstantConfig.WX_PAY_APP_ID);
    }

    /**
     * The region chosen at login ("ChinaTag"): true for China.
     */
    public boolean isChinaZh() {
        return (Boolean) SimpleConfig.getParam(this, "ChinaTag", false);
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    private void setUserCanSee(boolean canSee) {
        isUserCanSee = canSee;
        ViseBluetooth2.getInstance().setAPPUserCanSee(canSee);
    }

    private class VisibleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // This is a counter rather than a flag. Opening B from A starts B (count 2) before A
            // stops (count 1), so the app stays visible; pressing home then stops B and the count
            // reaches 0.
            startedActivities++;
            setUserCanSee(true);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            setUserCanSee(startedActivities > 0);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
