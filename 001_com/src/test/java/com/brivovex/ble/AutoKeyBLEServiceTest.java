/*
 * Drives AutoKeyBLEService against a KeyStandIn for one MAC under Robolectric. Each test first
 * runs init() to scan, connect and initialise, then issues commands through execOper and checks
 * the callback outcome and the key's recorded handshakes and presses. Both helpers store what the
 * callbacks report in fields and then advance the main looper by two simulated seconds, so every
 * callback has to arrive within that time. The shared ViseBluetooth2 singleton is cleared before
 * and after each test so no link outlives it.
 */
package com.brivovex.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.brivovex.key.KeyStandIn;
import com.google.gson.Gson;
import com.vise.baseble.multidev.ViseBluetooth2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoKeyBLEServiceTest {
    private static final String MAC = "C3:37:10:AA:BB:CC";
    private KeyStandIn key;
    private AutoKeyBLEService service;
    private String initJson, result;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseInitializer.getInstance().init(app);
        // clearAll runs before the KeyStandIn is made, so links from an earlier test in the same
        // JVM are gone when the key registers.
        ViseBluetooth2.getInstance().clearAll();
        ViseBluetooth2.getInstance().setAPPUserCanSee(true);
        key = new KeyStandIn(app, MAC);
        service = Robolectric.setupService(AutoKeyBLEService.class);
    }

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    @Test
    public void connectAndInitYieldsTheDeviceInfo() {
        init();
        DevInfoBean info = new Gson().fromJson(initJson, DevInfoBean.class);
        assertEquals(MAC, info.getMacStr());
        assertEquals("V2.12.84", info.getDevVersionBean().devVerStr2);
        // One handshake during init; the next test checks that a later command does not add a
        // second one.
        assertEquals(1, key.handshakes);
    }

    @Test
    public void laterCommandReusesTheHandshakeToken() {
        init();
        command(32); // find, long press
        assertEquals("done", result);
        assertEquals(1, key.handshakes);
        // Exactly one press reached the key for action 32, recorded as 0x1303.
        assertEquals(Arrays.asList(0x1303), key.presses);
    }

    @Test
    public void replyForAnotherCommandOrWithBadChecksumIsRefused() {
        init();
        // The lambda gets the reply frame and returns what the service sees; flipping the low bit
        // of the last (checksum) byte breaks only the checksum.
        key.tamperNextReply(f -> {
            f[f.length - 1] ^= 1;
            return f;
        });
        command(29); // lock, short press
        assertEquals("fail " + BleCodeUtils.err_code_rsp_checkSum_invalid, result);

        // Index 5 is the command byte; after writing 0x11 there, the checksum is recomputed over
        // all bytes before the last so only the command mismatch is detected.
        key.tamperNextReply(f -> {
            f[5] = 0x11;
            f[f.length - 1] = BleCodeUtils.aluCheckNum(f, f.length - 1);
            return f;
        });
        command(29);
        assertEquals("fail " + BleCodeUtils.err_code_rsp_cmd_not_match, result);
    }

    @Test
    public void aLinkDropAfterACompletedCommandReportsNoFailure() {
        init();
        command(32); // find, long press
        assertEquals("done", result);
        // The drop is raised on the shadow of the GATT the service holds for MAC after the command
        // already reported done; two more seconds let any delayed reaction run before checking
        // result is unchanged.
        shadowOf(ViseBluetooth2.getInstance().getBluetoothGatt(MAC)).notifyDisconnection(MAC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ViseBluetooth2.getInstance().isConnected(MAC));
        assertEquals("done", result);
    }

    private void init() {
        // The 38-byte id is all 0x0F except its first six bytes, which hold the UTF-8 of "user-1".
        byte[] uuid = new byte[38];
        Arrays.fill(uuid, (byte) 0x0F);
        System.arraycopy("user-1".getBytes(StandardCharsets.UTF_8), 0, uuid, 0, 6);
        service.scanAndConnectForInit(MAC, uuid, new IDeviceInitCallback() {
            public void onInitFail(int errorCode, int rspCode) {
                initJson = "fail " + errorCode;
            }

            public void onInitComplete(String json) {
                initJson = json;
            }

            public void onDeviceVersion2(byte b, byte x, byte y) {
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void command(int action) {
        // Reset so an outcome left by an earlier command cannot satisfy the next assertion;
        // onSyncFail writes "decrypt" and onSyncFail2 "fail", so the assertions tell the two paths
        // apart.
        result = null;
        service.execOper(null, MAC, action, null, null, new IDeviceSyncCallback() {
            public void onSyncFail(int errorCode) {
                result = "decrypt " + errorCode;
            }

            public void onSyncFail2(int errorCode, byte rsp) {
                result = "fail " + errorCode;
            }

            public void onSyncComplete() {
                result = "done";
            }

            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            public boolean onDeviceNeedUpdate(String version) {
                return false;
            }

            public void onDeviceUpdating(float process, String version) {
            }

            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
