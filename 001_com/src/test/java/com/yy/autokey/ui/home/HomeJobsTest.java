/*
 * Robolectric tests of the home tab of MainActivity with a bound car and a Bluetooth key. setUp
 * clears the shared ViseBluetooth2 state and grants the location and Bluetooth permissions. It
 * then signs in, binds the device on the server, saves it as the current car, creates the key for
 * MAC and turns the Bluetooth adapter on. Tests may change key fields such as inRange or appVer
 * before building the activity. They then wait with awaitTicking on key counters, backend records,
 * views, toasts or started intents. tearDown clears ViseBluetooth2 again so no connection carries
 * over to the next test.
 */
package com.yy.autokey.ui.home;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.brivovex.key.KeyStandIn;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.activity.ConfigActivity;
import com.yy.autokey.ui.start.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home (HomeFragment2 in MainActivity) against the server and key stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The bound device and the key share this address, so the app connects to the key it was
     * given.
     */
    static final String MAC = "C3:37:10:AA:BB:01";
    KeyStandIn key;
    GetDevResp dev;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        ViseBluetooth2.getInstance().clearAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        signIn("Wang", false);
        dev = bindOnServer(MAC, "A-123");
        // Saving the device as the current car lets home show it as soon as it starts.
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        key = new KeyStandIn(RuntimeEnvironment.getApplication(), MAC);
        bindBleService();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    /**
     * start returns only once the connected text shows, so tests that use it begin with a live
     * connection.
     */
    private void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitTicking(() -> text(R.id.tv_key_connect_state).equals(main.getString(R.string.bluetooth_connected)));
    }

    private String text(int id) {
        TextView v = main.findViewById(id);
        // A missing view reads as "" instead of throwing, so waits keep polling while the fragment
        // is still being built.
        return v == null ? "" : v.getText().toString();
    }

    @Test
    public void homeShowsTheCarConnectsAndSendsTheVersion() throws Exception {
        start();
        assertEquals("A-123", text(R.id.tvAutoID));
        // Connecting must take exactly one handshake.
        assertEquals(1, key.handshakes);
        Backend.Device onServer = backend().devices.get(dev.getId());
        // After connecting, the key's version string must reach the server's record for the
        // device.
        awaitTicking(() -> "V2.12.84".equals(onServer.version));
    }

    @Test
    public void oldFirmwareGetsTheForcedUpdate() throws Exception {
        // A lower firmware number on the key must bring up the update dialog. Accepting it must
        // start ConfigActivity.
        key.appVer = 83;
        start();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitTicking(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ConfigActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnTheBluetoothRowReconnects() throws Exception {
        // The key starts out of reach so the first connect fails with a toast. Once it is back in
        // range, a tap on the Bluetooth row must connect.
        key.inRange = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitTicking(() -> main.getString(R.string.ble_connect_fail).equals(ShadowToast.getTextOfLatestToast()));
        key.inRange = true;
        main.findViewById(R.id.item_bluetooth_state).performClick();
        awaitTicking(() -> text(R.id.tv_key_connect_state).equals(main.getString(R.string.bluetooth_connected)));
    }

    @Test
    public void shortAndLongPressesReachTheKey() throws Exception {
        start();
        // A short press on open must send one press. A 600 ms hold on lock must send one press
        // while held and one on release.
        press(R.id.layout_auto_open, 0);
        awaitTicking(() -> key.presses.size() == 1);
        press(R.id.layout_auto_lock, 600);
        awaitTicking(() -> key.presses.size() == 3);
        // The & 0xFF reads each press as an unsigned byte. The expected values are 2 for open,
        // then 3 during the hold and 1 on release.
        assertEquals(2, key.presses.get(0) & 0xFF);
        assertEquals(3, key.presses.get(1) & 0xFF);
        assertEquals(1, key.presses.get(2) & 0xFF);
    }

    @Test
    public void aPressCancelledRightAfterTouchDownSendsNothing() throws Exception {
        start();
        View b = main.findViewById(R.id.layout_auto_open);
        long t = SystemClock.uptimeMillis();
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        long end = System.currentTimeMillis() + 6000; // past the 300 ms long-press and 5 s release timers
        awaitTicking(() -> System.currentTimeMillis() > end);
        assertTrue(key.presses.toString(), key.presses.isEmpty());
    }

    /**
     * All three events carry the same time stamp t. For a hold, press sleeps, then waits for the
     * first press to reach the key before releasing. With holdMs 0 the wait condition is already
     * true, so it releases at once.
     */
    private void press(int id, long holdMs) throws Exception {
        View b = main.findViewById(id);
        long t = SystemClock.uptimeMillis();
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        int before = key.presses.size();
        Thread.sleep(holdMs);
        awaitTicking(() -> holdMs == 0 || key.presses.size() > before);
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void settingsTapBeforeTheKeyIsReachedWithTheKeyUnknownToTheServer() throws Exception {
        // Here the key is never reached and the device is gone from the server. Tapping settings
        // must only show the device-info failure toast and start no activity.
        key.inRange = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitTicking(() -> main.getString(R.string.ble_connect_fail).equals(ShadowToast.getTextOfLatestToast()));
        backend().devices.remove(dev.getId());
        main.findViewById(R.id.item_config).performClick();
        awaitTicking(() -> main.getString(R.string.str_get_dev_Info_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void carWashModeOpensForTheChosenTime() throws Exception {
        start();
        main.findViewById(R.id.item_mode_car_wash).performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitTicking(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog times = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(times, WhichButton.POSITIVE).performClick();
        awaitTicking(() -> key.washMode == KeyStandIn.ON);
        awaitTicking(() -> ((SwitchCompat) main.findViewById(R.id.switch_wash)).isChecked());
    }

    @Test
    public void simPanelShowsTheCardAndOpensItsPage() throws Exception {
        start();
        // The iccid of the bound device must show on the SIM panel, and tapping the panel must
        // open WebViewActivity.
        await(() -> dev.iccid.equals(text(R.id.tv_sim_card_num)));
        main.findViewById(R.id.layout_user_sim).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
