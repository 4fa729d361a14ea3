/*
 * Seeds the server with a user and a device record carrying the key's MAC, creates a KeyStandIn,
 * then walks the splash, login and main screens with tap() and reach(), waiting on the main looper
 * between steps. reach() scrolls a view into sight and checks its size, its bounds and that hit()
 * finds it or a descendant at its centre; tap() runs the same check and then sends a down and an
 * up event to the root view. next() reads the activity a screen started and builds it from that
 * intent, so each hand-on must go through startActivity.
 */
package com.yy.autokey;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.key.KeyStandIn;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.activity.ChangePswActivity;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.autokey.ui.start.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * From the first screen to the key's buttons on a 360 x 740 dp phone, by touch: each control is tapped at its centre
 * through its window, so one that is 0 px, off the screen or covered by another view fails the walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    static final String MAC = "C3:37:10:AA:DD:01";

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    @Test
    public void fromTheConsentToTheKeysButtons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and an enabled adapter are set before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Backend.User me = backend().createUser("walk@example.com", "Walk", PASSWORD);
        Backend.Device car = new Backend.Device();
        car.id = "dev-walk"; car.mac = MAC; car.hphm = "W-1"; car.ownerId = me.id;
        synchronized (backend()) {
            backend().devices.put(car.id, car);
        }
        KeyStandIn key = new KeyStandIn(app, MAC);
        bindBleService();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash shows its consent dialog during setup; confirming it makes splash start
        // LoginActivity, which next() checks.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        Activity login = next(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUsername)).setText(me.account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
        tap(login.findViewById(R.id.check_box1));
        tap(login.findViewById(R.id.tvLoginTxt));
        // The login reply arrives through the main looper, so the walk waits until the login
        // screen has started its next activity.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) next(login, MainActivity.class);

        // no key chosen yet: the app shows the keys; a tap on the bound one makes it current and goes home
        RecyclerView bound = main.findViewById(R.id.md_recyclerview_bind_list);
        // The list fills from the server reply; ticking the clock also lets the BLE connection's
        // delays run before the connected label is checked.
        awaitTicking(() -> bound.getChildCount() == 1);
        tap(bound.getChildAt(0));
        awaitTicking(() -> main.findViewById(R.id.tv_key_connect_state) != null && main.getString(R.string.bluetooth_connected)
                .equals(((TextView) main.findViewById(R.id.tv_key_connect_state)).getText().toString()));
        // These four controls only have to be reachable by touch, not tapped.
        for (int id : new int[] {R.id.layout_auto_lock, R.id.layout_auto_trunk, R.id.layout_auto_find, R.id.item_config}) {
            reach(main.findViewById(id));
        }
        tap(main.findViewById(R.id.layout_auto_open));
        // Only the open button is tapped, and exactly one press must reach the key.
        awaitTicking(() -> key.presses.size() == 1);

        tap(main.findViewById(R.id.navigation_mine));
        tap(main.findViewById(R.id.clChangePsw));
        // getNextStartedActivity consumes the intent, so ChangePswActivity is never built and the
        // walk stays on the main screen.
        assertEquals(ChangePswActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.navigation_dashboard));
        reach(main.findViewById(R.id.iv_add_device));
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Scrolls the view into sight as a finger would, then checks that a touch at its centre lands on it. */
    private static void reach(View v) {
        // The resource entry name makes failure messages readable; a view without an id falls back
        // to toString().
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        // immediate=true asks the parents to scroll at once rather than animate; the idle after it
        // lets layout settle.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Example: a 60 px tall view at y 1400 in a root 1440 px tall ends at 1460 and is off the
        // screen.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        // A 300x60 px view at (30, 100) is probed at (180, 130); integer division drops half
        // pixels.
        View hit = hit(root, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2, v);
        assertNotNull(name + " lies outside the room its parents have", hit);
        // Walking up from the view hit: reaching v means the touch lands on v or something inside
        // it; running out of parents means another view took it.
        for (View p = hit; p != v; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            assertNotNull(name + " is covered by " + hit, p);
        }
    }

    /** The view that takes a touch at that point of the window: the last drawn shown one that is clickable (or the target). */
    private static View hit(View v, int x, int y, View target) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Views not shown, and points outside a view's box, take nothing; a point on the right or
        // bottom edge counts as outside.
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are probed from last to first, since later children are drawn over earlier
            // ones.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y, target);
                if (h != null) {
                    return h;
                }
            }
        }
        // A non-clickable view other than the target returns null, so the parent's loop goes on to
        // earlier siblings and then to the parent itself.
        return v.isClickable() || v == target ? v : null;
    }

    /** A finger's tap at the view's centre, sent to its window. */
    private static void tap(View v) {
        reach(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Float centre: a 75 px wide view at x 10 is touched at 47.5.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, both with down time t, make a click for the
        // view's own touch handling; the idle runs the work the click posts to the looper.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
