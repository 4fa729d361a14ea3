/*
 * Copies the firmware bundled in the app's assets into the files directory, then runs
 * AutoKeyBLEService's block-wise upgrade against a KeyStandIn, first with a short header that must
 * be refused and then with the full one. One callback() helper maps every outcome to the shared
 * result field and resets it each time it is called, so each step asserts only on its own outcome.
 * A final version query checks what the key reports after flashing.
 */
package com.brivovex.ble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.brivovex.key.KeyStandIn;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.domain.AutoKeyUpgradeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The older block-wise upgrade (OAD) of the bundled image, and a header of the wrong length refused before it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OadUpgradeTest {
    private static final String MAC = "C3:37:10:AA:BB:18";
    private String result;

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    @Test
    public void oadFlashesTheImageAndTheKeyThenReportsItsVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseInitializer.getInstance().init(app);
        ViseBluetooth2.getInstance().clearAll();
        ViseBluetooth2.getInstance().setAPPUserCanSee(true);
        KeyStandIn key = new KeyStandIn(app, MAC);
        AutoKeyBLEService service = Robolectric.setupService(AutoKeyBLEService.class);
        File file = new File(app.getFilesDir(), AutoKeyUpgradeManager.update_file_name_raw);
        try (InputStream in = app.getAssets().open(AutoKeyUpgradeManager.firmware_84_name_in_assets)) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        // The header is the image's first 16 bytes; a 15-byte copy is passed first.
        byte[] header = Arrays.copyOf(Files.readAllBytes(file.toPath()), 16);

        service.scanAndUpgrade(MAC, new RandomAccessFile(file, "r"), Arrays.copyOf(header, 15), callback());
        // Asserted with no looper idling in between, so the refusal has to be reported within the
        // scanAndUpgrade call.
        assertEquals("fail 1", result);

        service.scanAndUpgrade(MAC, new RandomAccessFile(file, "r"), header, callback());
        // Ten simulated seconds let scanning, connection and every block transfer run; the key
        // must then hold a byte-for-byte copy of the file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("done", result);
        assertTrue(key.upgraded);
        assertArrayEquals(Files.readAllBytes(file.toPath()), key.image);

        // The version arrives through onDeviceVersion, which stores devVerStr in result.
        service.getOTACurrentDevVer(null, MAC, callback());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("V2.11.84", result);
    }

    private IDeviceSyncCallback callback() {
        result = null;
        return new IDeviceSyncCallback() {
            public void onSyncFail(int errorCode) {
                result = "fail " + errorCode;
            }

            public void onSyncFail2(int errorCode, byte rsp) {
                result = "fail " + rsp;
            }

            public void onSyncComplete() {
                result = "done";
            }

            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            // Answers yes whenever the service asks whether an update is needed.
            public boolean onDeviceNeedUpdate(String version) {
                return true;
            }

            public void onDeviceUpdating(float process, String version) {
            }

            public void onDeviceVersion(DevVersionBean devVersionBean) {
                result = devVersionBean.devVerStr;
            }
        };
    }
}
