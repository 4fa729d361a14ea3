package com.yy.autokey.ui.config;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivovex.key.KeyStandIn;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.activity.ConfigActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Firmware check and upgrade (key settings, and the forced update from home) against the server and key stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    /**
     * A fixed MAC, used by both tests.
     */
    static final String MAC = "C3:37:10:AA:BB:14";
    KeyStandIn key;
    GetDevResp dev;
    ActivityController<MainActivity> home;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        ViseBluetooth2.getInstance().clearAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        signIn("Zhao", false);
        dev = bindOnServer(MAC, "F-014");
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        key = new KeyStandIn(RuntimeEnvironment.getApplication(), MAC); // runs V2.12.84; the server has V2.12.85
        bindBleService();
    }

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    /** Confirms the alert that shows next. */
    static void confirm() throws InterruptedException {
        // The alert appears asynchronously, so this waits for an AlertDialog that is showing
        // before clicking its positive button.
        awaitTicking(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Home connects the key: the screen, once it has sent the key's version to the server. */
    void home() throws InterruptedException {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        // Once this is true the app has connected to the key and sent its version to the server.
        awaitTicking(() -> !"V0.0.0".equals(backend().devices.get(dev.getId()).version));
    }

    /** Home connects a key that runs V2.1.12 (below 84) and offers the forced update: that dialog. */
    AlertDialog forcedUpdate() throws InterruptedException {
        key.protocol = 1;
        key.appVer = 12;
        key.imageHeader[4] = 12;
        key.imageHeader[14] = 1;
        home();
        String force = main.getString(R.string.upate_force_for_firmware);
        // Matching the dialog's message ensures that the dialog taken is the forced-update one and
        // not some other alert.
        awaitTicking(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && force.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void checkFromKeySettingsDownloadsAndFlashesTheNewFirmware() throws Exception {
        home();
        main.findViewById(R.id.item_config).performClick();
        // The settings screen may be started asynchronously, so this waits until an intent has
        // been started before taking it.
        awaitTicking(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), started.getComponent().getClassName());
        home.pause().stop();
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, started).setup().get();
        TextView ver = config.findViewById(R.id.tv_label_dev_ver);
        awaitTicking(() -> ver.getText().toString().contains("V2.12.84"));
        config.findViewById(R.id.item_check_ver).performClick();
        // This confirms the upgrade prompt, so the download and flashing begin.
        confirm();
        String ok = config.getString(R.string.str_config_ota_success);
        awaitTicking(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(key.upgraded);
        awaitTicking(() -> ver.getText().toString().contains("V2.12.85"));
    }

    @Test
    public void forcedUpdateFromHomeFlashesTheBundledImageOnTheConnectedKey() throws Exception {
        AlertDialog force = forcedUpdate();
        force.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the settings screen is started before home is
        // stopped.
        ShadowLooper.idleMainLooper();
        home.pause().stop();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Android answers the screen's two binds of one connection once; the host answers each, so the first finds no permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Only create() runs while the permission is denied. The posted grant runs when the looper
        // next idles during the later lifecycle steps, so a later bind finds the permission.
        ActivityController<ConfigActivity> c = Robolectric.buildActivity(ConfigActivity.class, started).create();
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT));
        ConfigActivity config = c.start().postCreate(null).resume().visible().get();
        String ok = config.getString(R.string.str_config_ota_success);
        awaitTicking(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
        // The bundled image leaves the key at app version 84 and protocol 11, and settings closes
        // itself afterwards.
        assertEquals(84, key.appVer);
        assertEquals(11, key.protocol);
        assertTrue(config.isFinishing());
    }
}
