package com.yy.autokey.ui.config;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.key.KeyStandIn;
import com.contrarywind.view.WheelView;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.activity.ChooseAutoBrandActivity;
import com.yy.autokey.ui.activity.ChooseAutoReleaseDataActivity;
import com.yy.autokey.ui.activity.ChooseAutoSeriesActivity;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;
import com.yy.autokey.ui.activity.ConfigActivity;
import com.yy.autokey.ui.activity.ConfigActivity11;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

/** Key settings, each job reached from home's settings entry against the server and key stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ConfigJobsTest {
    /**
     * JUnit builds a new instance for each test method, so this static counter gives each test a
     * new last MAC byte: the first instance gets ...:CC:01, the second ...:CC:02. At 256 and
     * above, %02X prints three hex digits instead of two.
     */
    static int seq;
    final String MAC = String.format("C3:37:10:AA:CC:%02X", ++seq);
    KeyStandIn key;
    Backend.User me;
    /**
     * Set only by openSettings; text, checked, click and toast all read it, so they work only
     * after a test has opened settings.
     */
    Activity config;
    /**
     * Kept so a test can bring home back after leaving settings, as editsCarModelAndPlate does
     * with restart().
     */
    ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Exception {
        // Runs before and after every test on the shared ViseBluetooth2 instance, so no earlier
        // test's state carries over.
        ViseBluetooth2.getInstance().clearAll();
        // Location and Bluetooth scan/connect permissions are granted to the application up front,
        // and GPS is turned on, so the app finds them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        // me.id is what the pairing and unbind tests look for in key.users.
        me = signIn("Li", false);
        key = new KeyStandIn(RuntimeEnvironment.getApplication(), MAC);
        bindBleService();
    }

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    /** The key bound as the dashboard's bind leaves it: on the server and as the app's current device. */
    GetDevResp bind() throws Exception {
        // The plate given here, B-456, is the value the status tests expect in the ID and plate
        // labels. Saving the record as current is what makes home connect to this MAC.
        GetDevResp dev = bindOnServer(MAC, "B-456");
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        return dev;
    }

    @Test
    public void opensWithTheKeyStatus() throws Exception {
        bind();
        // Set before the screen opens, because the settings screen reads it from the key when it
        // loads.
        key.windowsMode = KeyStandIn.ON;
        openSettings(ConfigActivity.class);
        assertEquals("B-456", text(R.id.tvAutoId));
        assertEquals("B-456", text(R.id.tv_label_hmhp_notice));
        assertEquals("V2.12.84", text(R.id.tv_label_dev_ver));
        assertEquals("(Near)", text(R.id.tv_label_sense1));
        assertTrue(checked(R.id.switch_rise_window_oper));
        assertFalse(checked(R.id.switch_clap_open_oper));
        // The touch-door layout is VISIBLE for an owned key; the shared-key test expects INVISIBLE
        // instead.
        assertEquals(View.VISIBLE, config.findViewById(R.id.layout_config_nfc_clap).getVisibility());
    }

    @Test
    public void olderKeyOpensTheOlderSettingsAndSetsSensitivity() throws Exception {
        bind();
        // Protocol 11 makes home start ConfigActivity11 instead of ConfigActivity, and the version
        // label then reads V2.11.84.
        key.protocol = 11;
        openSettings(ConfigActivity11.class);
        assertEquals("B-456", text(R.id.tvAutoId));
        assertEquals("V2.11.84", text(R.id.tv_label_dev_ver));
        assertEquals("Near", text(R.id.tv_label_sense_notice));
        assertTrue(checked(R.id.switch_sense_oper));
        // The key starts at level 1, labelled Near. Moving the wheel two rows gives level 3, which
        // the label later shows as Far.
        chooseSense(2);
        awaitTicking(() -> key.autoSense == 3);
        toast(R.string.str_setAutoConnect_ok);
        awaitTicking(() -> text(R.id.tv_label_sense_notice).equals("Far"));
    }

    @Test
    public void olderKeySenseConfirmWithoutScrolling() throws Exception {
        bind();
        key.protocol = 11;
        openSettings(ConfigActivity11.class);
        click(R.id.item_config_sense);
        confirm();
        dialog().findViewById(R.id.bottom_dialog_data_btn_confirm).performClick(); // the wheel stands on near, the key's level
        toast(R.string.str_config_sense_no_change);
        assertEquals(1, key.autoSense);
    }

    @Test
    public void sharedKeyShowsOnlyItsRows() throws Exception {
        // A second user owns the device and shares it to me in state "share". Both records are
        // written straight into the backend, with no key bound by me.
        Backend.User owner = newUser("Owner");
        Backend.Device d = new Backend.Device();
        d.id = "dev-" + owner.id; d.mac = MAC; d.hphm = "S-1"; d.ownerId = owner.id;
        backend().devices.put(d.id, d);
        Backend.Share s = new Backend.Share();
        s.id = "share-" + owner.id; s.deviceId = d.id; s.deviceMac = MAC; s.sharerId = owner.id; s.friendId = me.id;
        s.type = "normal"; s.state = "share";
        backend().shares.put(s.id, s);
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        // The record is read through the app's own API client, so it has the same shape the app
        // gets from the server. It is then marked shared, and the first share-to-me entry is
        // attached to it.
        GetDevResp dev = api.getDevInfoFromCloud(d.id).execute().body().getData();
        dev.setSharedDev(true);
        dev.setShareDevInfo(api.queryShareToMeList("share", "1", "50").execute().body().getData().get(0));
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        openSettings(ConfigActivity.class);
        // For a shared key only sensitivity stays usable. Unbind and plate editing are GONE, while
        // rise-window and touch-door are INVISIBLE, so they still hold their space in the layout.
        assertEquals(View.VISIBLE, config.findViewById(R.id.item_config_sense).getVisibility());
        assertEquals(View.GONE, config.findViewById(R.id.item_config_unbind).getVisibility());
        assertEquals(View.GONE, config.findViewById(R.id.item_config_hmhp).getVisibility());
        assertEquals(View.INVISIBLE, config.findViewById(R.id.item_config_rise_window).getVisibility());
        assertEquals(View.INVISIBLE, config.findViewById(R.id.layout_config_nfc_clap).getVisibility());
    }

    @Test
    public void editsCarModelAndPlate() throws Exception {
        GetDevResp dev = bind();
        openSettings(ConfigActivity.class);
        click(R.id.item_config_hmhp);
        AlertDialog edit = (AlertDialog) dialog();
        ((EditText) edit.findViewById(R.id.etAutoID)).setText("");
        edit.findViewById(R.id.btnConfirm).performClick();
        toast(R.string.str_bind_info_null);
        assertTrue(edit.isShowing());

        click(R.id.item_config_hmhp);
        edit = (AlertDialog) dialog();
        edit.findViewById(R.id.etAutoBrand).performClick();
        pick(ChooseAutoBrandActivity.class, "Honda");
        edit.findViewById(R.id.etAutoClass).performClick();
        pick(ChooseAutoSeriesActivity.class, "Accord");
        edit.findViewById(R.id.etAutoReleaseData).performClick();
        // The build year is one less than the current calendar year, computed at run time so the
        // picker's list includes it.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        pick(ChooseAutoReleaseDataActivity.class, year);
        ((EditText) edit.findViewById(R.id.etAutoID)).setText("D-2024");
        edit.findViewById(R.id.btnConfirm).performClick();
        toast(R.string.str_config_change_hphm);

        Backend.Device d = backend().devices.get(dev.getId());
        // Every server field is joined into one string, so a single assertion covers plate, maker,
        // series, model ID and year.
        assertEquals("D-2024 Honda Accord s22 " + year, d.hphm + " " + d.brand + " " + d.model + " " + d.modelID + " " + d.year);
        // The model command the server stored must match the bytes the key received, as upper-case
        // hex.
        assertEquals(d.modelCommand, com.vise.baseble.utils.HexUtil.encodeHexStr(key.carModel).toUpperCase());
        assertEquals("D-2024", text(R.id.tv_label_hmhp_notice));
        config.findViewById(R.id.ivBack).performClick();
        // Leaving settings and restarting home checks that home reads the new plate as well.
        home.restart().start().resume();
        awaitTicking(() -> "D-2024".equals(((TextView) home.get().findViewById(R.id.tvAutoID)).getText().toString()));
    }

    @Test
    public void aMakerWithoutModelsShowsNoneOfTheLastMakersModels() throws Exception {
        // The view model is used directly, with no screen. The first maker yields two models.
        ChooseAutoBrandViewModel models = new ChooseAutoBrandViewModel();
        models.getAutoInfoForFactory("b2", "0", ChooseAutoBrandViewModel.pageSize_autoInfo);
        await(() -> models.getExeRes().getValue() != null);
        assertEquals(2, models.getAutoInfoListByFactory().size()); // Honda's
        // The result is cleared, so the next wait sees the new query's result and not the old one.
        models.getExeRes().setValue(null);
        models.getAutoInfoForFactory("b-none", "0", ChooseAutoBrandViewModel.pageSize_autoInfo);
        await(() -> models.getExeRes().getValue() != null);
        assertEquals("1", models.getExeRes().getValue().exeRes);
        // The result code "1" comes with an empty list, so the previous maker's two models are not
        // kept.
        assertTrue(models.getAutoInfoListByFactory().isEmpty());
    }

    @Test
    public void setsAutoUnlockSensitivityAndPairs() throws Exception {
        bind();
        openSettings(ConfigActivity.class);
        // This lets the shadow device's createBond succeed, so the app's pairing request goes
        // through.
        shadowOf(key.device).setCreatedBond(true);
        chooseSense(2); // near -> far: the phone is not bonded yet, so the key pairs
        awaitTicking(() -> key.autoSense == 3);
        // Raising the level to far adds the user to the key's users while it pairs.
        assertTrue(key.users.contains(me.id));
        // The bond's completion is simulated by hand: the device is marked bonded, listed among
        // the adapter's bonded devices, and the bond-state broadcast the app listens for is sent.
        shadowOf(key.device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(ViseBluetooth2.getInstance().getBluetoothAdapter()).setBondedDevices(Collections.singleton(key.device)); // the phone bonded
        config.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, key.device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        awaitTicking(() -> text(R.id.tv_label_sense1).equals("(Far)"));
        // Only after the phone is bonded does the app allow background reconnects for this MAC.
        assertTrue(LocalDevInfoManager.isDevCanBackgroundReconnect(MAC));

        chooseSense(1); // far -> more near, already bonded: the level alone
        awaitTicking(() -> key.autoSense == 4);
        toast(R.string.str_setAutoConnect_ok);

        chooseSense(-4); // closing while bonded: the user is sent to remove the pairing
        // A move of -4 rows goes back up to closing while the phone is still bonded. The settings
        // layout appears instead of the level changing, so the key keeps 4.
        awaitTicking(() -> config.findViewById(R.id.layout_setting).getVisibility() == View.VISIBLE);
        assertEquals(4, key.autoSense);
    }

    @Test
    public void togglesAutoWindowAndTouchDoor() throws Exception {
        bind();
        openSettings(ConfigActivity.class);
        // Each switch asks first. Confirming the alert sends the mode to the key, and the switch
        // or label follows the key's answer.
        click(R.id.item_config_rise_window);
        confirm();
        awaitTicking(() -> key.windowsMode == KeyStandIn.ON);
        awaitTicking(() -> checked(R.id.switch_rise_window_oper));
        click(R.id.item_config_clap_open);
        confirm();
        awaitTicking(() -> key.touchMode == KeyStandIn.ON);
        awaitTicking(() -> text(R.id.tv_label_clap_open_notice).equals(config.getString(R.string.str_label_started)));
    }

    @Test
    public void unbindsTheKey() throws Exception {
        GetDevResp dev = bind();
        // Level 0 lets unbind go ahead; the next test shows level 4 refusing it.
        key.autoSense = 0;
        openSettings(ConfigActivity.class);
        assertFalse(key.users.isEmpty());
        click(R.id.item_config_unbind);
        AlertDialog d = (AlertDialog) dialog();
        assertFalse(d.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // pause sleeps in real time inside the condition, so the countdown thread gets time to
        // run. Idling the looper alone would not move that thread on.
        awaitTicking(() -> pause(100) && d.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled()); // a 5 s countdown on a timer thread
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast(R.string.str_config_unbond_dev_ok);
        // A successful unbind removes the device from the server, clears the key's users and
        // closes the settings screen.
        assertNull(backend().devices.get(dev.getId()));
        assertTrue(key.users.isEmpty());
        assertTrue(config.isFinishing());
    }

    @Test
    public void unbindIsRefusedWhileAutoUnlockIsMoreNear() throws Exception {
        bind();
        // At this level the app refuses with a message, and the key keeps the user.
        key.autoSense = 4; // more near
        openSettings(ConfigActivity.class);
        click(R.id.item_config_unbind);
        dialog();
        assertEquals(config.getString(R.string.str_unbind_check_sense_fail), dialogText());
        assertTrue(key.users.contains(me.id));
    }

    @Test
    public void showsTheKeysDebugLog() throws Exception {
        bind();
        // The log holds HTML tags. The dialog must show the text without them, so the check looks
        // for the plain words.
        key.debugLog = "<b>door</b> closed 3 times";
        openSettings(ConfigActivity.class);
        click(R.id.ivDebug);
        awaitTicking(() -> dialogText().contains("door closed 3 times"));
    }

    // ---- steps ----

    /** Home, then its settings entry; waits for the settings screen to show the connected key. */
    void openSettings(Class<? extends Activity> expected) throws Exception {
        // setup() takes home through create, start, postCreate, resume and visible.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        idle(3);
        awaitTicking(() -> key.handshakes > 0);
        idle(3);
        main.findViewById(R.id.item_config).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Home is paused before the settings screen is built and stopped after it, following the
        // order Android uses when one activity starts another.
        home.pause();
        config = Robolectric.buildActivity(expected, next).setup().get();
        home.stop();
        idle(3);
        // The Bluetooth icon being selected is taken as the sign that the screen sees the key as
        // connected.
        awaitTicking(() -> config.findViewById(R.id.iv_bluetooth).isSelected());
    }

    /** The picker the settings screen started: the item with that text is tapped, its result handed back. */
    void pick(Class<? extends Activity> picker, String label) throws Exception {
        // The request that config started is taken along with its intent. Handing the same intent
        // back in receiveResult matches the result to that request.
        ShadowActivity.IntentForResult started = shadowOf(config).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(picker, started.intent).setup().get();
        // A one-slot array lets the lambda store the found row, since locals captured by a lambda
        // must be effectively final.
        View[] item = new View[1];
        awaitTicking(() -> (item[0] = find(a.getWindow().getDecorView(), label)) != null);
        item[0].performClick();
        // Tapping a row should both set the result and finish the picker.
        assertTrue(a.isFinishing());
        // The picker's result code and intent are delivered to config as if the picker had
        // returned.
        shadowOf(config).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle(1);
    }

    /** Opens the sensitivity wheel, moves it by rows and confirms. */
    void chooseSense(int rows) throws Exception {
        click(R.id.item_config_sense);
        confirm();
        WheelView wheel = (WheelView) dialog().findViewById(R.id.wheelview);
        // The wheel is taken to show five rows, so each row is one fifth of its height. For a 500
        // px wheel, row is 100 and y is 250, and rows = 2 drags the finger up to y = 50. A
        // negative rows value drags down.
        float row = wheel.getHeight() / 5f, y = wheel.getHeight() / 2f;
        touch(wheel, MotionEvent.ACTION_DOWN, y);
        touch(wheel, MotionEvent.ACTION_MOVE, y - rows * row);
        touch(wheel, MotionEvent.ACTION_UP, y - rows * row);
        // The bottom dialog's own confirm button applies the choice, and idle(2) lets the key's
        // reply arrive.
        dialog().findViewById(R.id.bottom_dialog_data_btn_confirm).performClick();
        idle(2);
    }

    void confirm() throws Exception {
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
    }

    void click(int id) {
        config.findViewById(id).performClick();
        idle(1);
    }

    String text(int id) {
        return ((TextView) config.findViewById(id)).getText().toString();
    }

    boolean checked(int id) {
        return ((CompoundButton) config.findViewById(id)).isChecked();
    }

    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog or it has no standard message view, so callers can
        // use contains() without a null check.
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    static View find(View v, String label) {
        // When a TextView's text equals the label, its ancestors are walked upward. The first one
        // whose parent is a RecyclerView is the row, so the click reaches the row's listener and
        // not the text. A match outside any list returns nothing, and the search continues.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.getParent() instanceof View) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.getParent() instanceof RecyclerView) {
                    return p;
                }
            }
        }
        // The tree is searched depth first, and the first match in child order wins; null means no
        // match anywhere.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Returns true so it can sit inside a boolean wait condition. An interrupt becomes an
     * AssertionError, which fails the test.
     */
    static boolean pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return true;
    }

    void toast(int text) throws InterruptedException {
        // Only the latest toast is compared, so an older toast with the same text would also pass.
        awaitTicking(() -> config.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    static void touch(View v, int action, float y) {
        // Down time and event time are 0, and x is the view's centre, so only y moves between
        // events.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, y, 0));
    }

    static void idle(int s) {
        // idleFor moves the paused main looper's clock on by s seconds and runs every task that
        // falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }
}
