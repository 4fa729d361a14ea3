/*
 * Exercises the app's background paths under Robolectric, with setUp signing in a user, binding a
 * key on the server and saving it as the current one. The tests cover the background BLE service
 * and the reconnect job against KeyStandIn keys, job scheduling after a Bluetooth-on broadcast,
 * the lock-state job's notification or dialog, and the log screen. Waits use await or awaitTicking
 * from AppTestEnv; the latter also moves the main looper's clock for BLE delays. ViseBluetooth2 is
 * a shared singleton, so it is cleared before and after every test.
 */
package com.yy.autokey.service;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brivovex.ble.AutoKeyBackgroundBLEService;
import com.brivovex.key.KeyStandIn;
import com.vise.baseble.common.State;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.log.ViseLog;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.bletest.SwingLogActivity;
import com.yy.autokey.domain.DevConnectManager;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Background work: reconnect service, boot and Bluetooth receiver, lock-state check; the BLE log screen. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    static final String MAC = "C3:37:10:AA:BB:35";
    Application app;
    GetDevResp dev;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ViseBluetooth2.getInstance().clearAll();
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        signIn("Qian", false);
        dev = bindOnServer(MAC, "B-35");
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
    }

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    @Test
    public void backgroundServiceReconnectsASavedKey() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        KeyStandIn key = new KeyStandIn(app, MAC);
        LocalDevInfoManager.getUUID_bytes();
        LocalDevInfoManager.configDevCanReconnectBackground(MAC);
        DevConnectManager.initCanReconnectDev();
        // Unlike the foreground tests, ViseBluetooth2 is told the app is not user-visible before
        // the service starts with start id 1.
        ViseBluetooth2.getInstance().setAPPUserCanSee(false);
        Robolectric.buildService(AutoKeyBackgroundBLEService.class).create().startCommand(0, 1);
        // The handshake is awaited before the link state, so the key must both complete a
        // handshake and end up connected.
        awaitTicking(() -> key.handshakes == 1);
        awaitTicking(() -> ViseBluetooth2.getInstance().isConnected(MAC));
    }

    @Test
    public void reconnectJobReattachesAKeyTheSystemHoldsAndLeavesAnAwayKeyAlone() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        KeyStandIn key = new KeyStandIn(app, MAC);
        String awayMac = "C3:37:10:AA:BB:36";
        // A second key out of range; it joins the reconnect list only later, just before the job
        // runs.
        new KeyStandIn(app, awayMac).inRange = false;
        LocalDevInfoManager.getUUID_bytes();
        LocalDevInfoManager.configDevCanReconnectBackground(MAC);
        DevConnectManager.initCanReconnectDev();
        ViseBluetooth2.getInstance().setAPPUserCanSee(false);
        Robolectric.buildService(AutoKeyBackgroundBLEService.class).create().startCommand(0, 1);
        awaitTicking(() -> ViseBluetooth2.getInstance().isConnected(MAC));
        // the system still holds the link while the app's own state says it dropped (as after a restart)
        ViseBluetooth2.getInstance().setState(MAC, State.DISCONNECT);
        LocalDevInfoManager.configDevCanReconnectBackground(awayMac);
        // onStartJob is called directly with null parameters; right after it returns, the away key
        // must still be in DISCONNECT, and a second handshake on the first key shows the job
        // reattached it.
        Robolectric.buildService(CheckBackendBLEJobService.class).create().get().onStartJob(null);
        assertEquals(State.DISCONNECT, ViseBluetooth2.getInstance().getState(awayMac));
        awaitTicking(() -> key.handshakes == 2);
    }

    @Test
    public void bootAndBluetoothOnScheduleTheReconnectJob() throws Exception {
        JobScheduler js = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancelling first means any pending job found afterwards was scheduled by the broadcast.
        js.cancelAll();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Five simulated seconds let the receiver and any delayed scheduling run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        JobInfo job = js.getPendingJob(CheckBackendBLEJobService.jobId);
        assertNotNull(job);
        assertTrue(job.isPeriodic());
    }

    @Test
    public void unlockedCarRaisesTheAlert() throws Exception {
        Backend.Device car = backend().devices.get(dev.getId());
        // With isUserCanSee false the job reports through a notification; later, with MainActivity
        // up, the same alert is a dialog.
        com.yy.autokey.ZApplication.isUserCanSee = false;
        CheckDevStateJobService job = Robolectric.buildService(CheckDevStateJobService.class).create().get();
        assertTrue(job.onStartJob(null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A real 500 ms sleep and another idle give the job's server call time to answer before
        // asserting that the car's present state raises no notification.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(nm).size());

        // The car's log and gps records on the server are cleared, then a remote operation with
        // act "1" is posted as the signed-in user; the next job run must raise one notification
        // titled with the plate.
        car.log.clear();
        // the car left open
        synchronized (backend()) {
            car.gps.clear();
        }
        com.yy.autokey.repository.net.model.DevRemoteOperRequest r = new com.yy.autokey.repository.net.model.DevRemoteOperRequest();
        r.setDeviceId(dev.getId()); r.setAct("1"); r.setFreq("1");
        com.yy.autokey.repository.ApiGen.generateApi2NeedToken(com.yy.autokey.repository.net.SuperKeyApiServer.class).devRemoteOperate(r).execute();
        assertTrue(job.onStartJob(null));
        await(() -> shadowOf(nm).size() == 1);
        assertEquals("B-35", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));

        // with the app on screen the alert is a dialog on the main screen
        bindBleService();
        // The BLE service binding is provided first, since MainActivity binds that service.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(job.onStartJob(null));
        String text = app.getString(R.string.str_remote_unlock_notify);
        // Any shown dialog counts whose message view carries the remote-unlock text.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(android.R.id.message) instanceof TextView
                && text.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())));
    }

    @Test
    public void bleLogScreenShowsAndClearsTheLog() throws Exception {
        ViseLog.i("key handshake ok");
        Activity a = Robolectric.buildActivity(SwingLogActivity.class).setup().get();
        TextView log = a.findViewById(R.id.tv_log);
        assertTrue(log.getText().toString().contains("key handshake ok"));
        androidx.appcompat.widget.Toolbar bar = a.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if an item handled the action; the log view
        // must then be empty.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.action_clear, 0));
        assertEquals("", log.getText().toString());
    }
}
