package com.yy.autokey.ui.home;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;

import com.brivovex.ble.AutoKeyBLEService;
import android.widget.TextView;

import com.brivovex.key.KeyStandIn;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BondDevRequest;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    static final String MAC = "C3:37:10:AA:BB:01";
    KeyStandIn key;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        ViseBluetooth2.getInstance().clearAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        signIn("Wang", false);
        BondDevRequest r = new BondDevRequest();
        r.setMac(MAC); r.setHphm("A-123"); r.setName("AutoKey"); r.setAutoId(""); r.setYear("2020");
        GetDevResp dev = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).requestBondedDevice(r).execute().body().getData();
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        key = new KeyStandIn(RuntimeEnvironment.getApplication(), MAC);
        AutoKeyBLEService service = Robolectric.setupService(AutoKeyBLEService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AutoKeyBLEService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    @Test
    public void homeShowsTheCarAndConnects() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> key.handshakes > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("A-123", ((TextView) main.findViewById(R.id.tvAutoID)).getText().toString());
    }
}
