package com.yy.autokey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;

import com.brivovex.ble.AutoKeyBLEService;

import com.brivovex.ble.SimpleConfig;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BondDevRequest;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.server.AutoKeyServer;
import com.yy.autokey.server.Backend;
import com.yy.autokey.utils.ConfigUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Test fixture: the server stand-in (once per JVM, loopback, free port) and a signed-in app. */
public final class AppTestEnv {

    public static final String PASSWORD = "secret1";
    private static final AtomicInteger SEQ = new AtomicInteger();
    /** How long a wait may take: long enough for a busy machine. */
    private static final long WAIT_MS = 30_000;
    private static AutoKeyServer server;

    /** The server's state; starts it on first use (offering the app's own release) and points the app at it. */
    public static synchronized Backend backend() {
        if (server == null) {
            try {
                server = new AutoKeyServer().start(0);
                server.backend().offerRelease("18", "16"); // the app's own: no update dialog at start
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        ApiGen.setBaseUrl(server.getUrl());
        return server.backend();
    }

    /** A new account on the server (a fresh phone number), password {@link #PASSWORD}. */
    public static Backend.User newUser(String name) {
        return backend().createUser(String.format("138%08d", SEQ.incrementAndGet()), name, PASSWORD);
    }

    /** A new account, signed in as LoginActivity leaves the app: consent, token, user info, region. */
    public static Backend.User signIn(String name, boolean china) throws Exception {
        return signIn(newUser(name), china);
    }

    /** Signs the app in as that account (its calls then carry the account's token). */
    public static Backend.User signIn(Backend.User user, boolean china) throws Exception {
        ConfigUtil.setPrivacyAgreeState(true);
        String token = ApiGen.generateApi2(PlatformApiServer.class).login(user.account, PASSWORD).execute().body().getData().getToken();
        LoginManager.saveLoginData(user.account, token);
        LoginManager.saveLoginUserInfo(ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getUserInfo().execute().body().getData());
        SimpleConfig.setParam(ZApplication.getAppContext(), "ChinaTag", china);
        if (china) {
            ZApplication.getApplication().regToWx();
        }
        return user;
    }

    /** Screens that bind the app's BLE service get the real one (Robolectric binds nothing by itself). */
    public static void bindBleService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AutoKeyBLEService.class),
                Robolectric.setupService(AutoKeyBLEService.class).onBind(null));
    }

    /** Runs the main looper until the condition holds (server replies arrive there); fails after WAIT_MS. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + WAIT_MS; !done.getAsBoolean(); Thread.sleep(5)) {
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

    /** Binds a key to the signed-in user on the server (dropping an earlier test's record of it). */
    public static GetDevResp bindOnServer(String mac, String plate) throws IOException {
        synchronized (backend()) {
            backend().devices.values().removeIf(d -> d.mac.equals(mac));
        }
        BondDevRequest r = new BondDevRequest();
        r.setMac(mac); r.setHphm(plate); r.setName("AutoKey"); r.setAutoId("s11"); r.setYear("2020");
        return ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).requestBondedDevice(r).execute().body().getData();
    }

    /** Like await, but each step also moves the main looper's clock 100 ms on (BLE timeouts, delays). */
    public static void awaitTicking(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + WAIT_MS; !done.getAsBoolean(); Thread.sleep(2)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
