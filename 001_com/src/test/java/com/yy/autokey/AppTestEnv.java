package com.yy.autokey;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brivovex.ble.AutoKeyBLEService;
import com.brivovex.ble.SimpleConfig;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.server.AutoKeyServer;
import com.yy.autokey.server.Backend;
import com.yy.autokey.utils.ConfigUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Test fixture: the server stand-in (once per JVM, loopback, free port) and a signed-in app. */
public final class AppTestEnv {

    public static final String PASSWORD = "secret1";
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static AutoKeyServer server;

    /** The server's state; starts it on first use and points the app at it. */
    public static synchronized Backend backend() throws IOException {
        if (server == null) {
            server = new AutoKeyServer().start(0);
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        ApiGen.setBaseUrl(server.getUrl());
        return server.backend();
    }

    /** A new account on the server (a fresh phone number), password {@link #PASSWORD}. */
    public static Backend.User newUser(String name) throws IOException {
        return backend().createUser(String.format("138%08d", SEQ.incrementAndGet()), name, PASSWORD);
    }

    /** A new account, signed in as LoginActivity leaves the app: consent, token, user info, region. */
    public static Backend.User signIn(String name, boolean china) throws Exception {
        Backend.User user = newUser(name);
        ConfigUtil.setPrivacyAgreeState(true);
        String token = ApiGen.generateApi2(PlatformApiServer.class).login(user.account, PASSWORD).execute().body().getData().getToken();
        LoginManager.saveLoginData(user.account, token);
        LoginManager.saveLoginUserInfo(ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getUserInfo().execute().body().getData());
        SimpleConfig.setParam(ZApplication.getAppContext(), "ChinaTag", china);
        return user;
    }

    /** Bluetooth on, its and location's permissions granted, and the app's BLE service bound as the system binds it. */
    public static void bleService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        AutoKeyBLEService service = Robolectric.setupService(AutoKeyBLEService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AutoKeyBLEService.class), service.onBind(new Intent()));
    }

    /** Runs the main looper until the condition holds (server replies arrive there); fails after 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits for a toast with that text. */
    public static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The dialog on screen (waits for it), or an error. */
    public static Dialog dialog() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
