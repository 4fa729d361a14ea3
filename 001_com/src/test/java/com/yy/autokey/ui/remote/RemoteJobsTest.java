/*
 * Tests of remote operation through the server. setUp signs in and binds a car. It saves the car
 * as current and as DevRemoteOperActivity.selectedDevInfo, and keeps the backend's Device record
 * in car. Tests change that record (online, remote start settings) before building the activity.
 * Afterwards they read its log, engineUntil or settings to see what the screen sent.
 */
package com.yy.autokey.ui.remote;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.activity.DevRemoteOperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Remote operation through the server: DevRemoteOperActivity and RemoteSettingAty. */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {
    GetDevResp dev;
    Backend.Device car;

    @Before
    public void setUp() throws Exception {
        signIn("Zhao", false);
        dev = bindOnServer("C3:37:10:AA:BB:33", "R-33");
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        DevRemoteOperActivity.selectedDevInfo = dev;
        car = backend().devices.get(dev.getId());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsOnlineOpensLocksAndStartsTheEngine() throws Exception {
        // The remote start settings are set before the activity loads, so the screen reads them at
        // start.
        car.remoteStartMethod = "2";
        car.remoteStartConfig = "3";
        Activity a = Robolectric.buildActivity(DevRemoteOperActivity.class).setup().get();
        await(() -> text(a, R.id.tvAutoOnLineState).equals(a.getString(R.string.str_remote_online)));
        a.findViewById(R.id.item_open_long).performClick();
        // A long open must log "remote act 3" and show the success status. A short close must log
        // "remote act 2".
        await(() -> car.log.toString().contains("remote act 3"));
        await(() -> text(a, R.id.tv_status).equals(a.getString(R.string.remote_device_success)));
        a.findViewById(R.id.item_close_short).performClick();
        await(() -> car.log.toString().contains("remote act 2"));
        await(() -> a.findViewById(R.id.itemDevLine).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.itemDevLine).performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        // Confirming engine start must move engineUntil more than two minutes past now.
        await(() -> car.engineUntil > System.currentTimeMillis() + 120_000);
    }

    @Test
    public void offlineCarIsRefused() throws Exception {
        // With the car offline, a short open must show the failed status, and no remote act may
        // reach the log.
        car.online = false;
        Activity a = Robolectric.buildActivity(DevRemoteOperActivity.class).setup().get();
        await(() -> text(a, R.id.tvAutoOnLineState).equals(a.getString(R.string.str_remote_offline)));
        a.findViewById(R.id.item_open_short).performClick();
        await(() -> text(a, R.id.tv_status).equals(a.getString(R.string.remote_device_failed)));
        assertFalse(car.log.toString().contains("remote act"));
    }

    @Test
    public void remoteStartSettingsAreSaved() throws Exception {
        // The extras give the screen its starting values: config "1", method "0".
        Intent i = new Intent().putExtra("id", dev.getId()).putExtra("remoteStartConfig", "1").putExtra("remoteStartMethod", "0");
        Activity a = Robolectric.buildActivity(RemoteSettingAty.class, i).setup().get();
        a.findViewById(R.id.tv_long_press).performClick();
        ((android.widget.SeekBar) a.findViewById(R.id.seek_bar_long)).setProgress(6);
        a.findViewById(R.id.submit).performClick();
        // Choosing long press with the bar at 6 must save method "2" and config "7", so the config
        // sent here is one more than the bar's position.
        await(() -> "2".equals(car.remoteStartMethod) && "7".equals(car.remoteStartConfig));
        // Submitting must also finish the activity.
        awaitTicking(a::isFinishing);
    }
}
