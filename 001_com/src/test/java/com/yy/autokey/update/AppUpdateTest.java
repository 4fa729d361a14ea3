/*
 * Robolectric tests of the update flow, driven through AppTestEnv's signIn, backend, offerRelease,
 * bindOnServer, bindBleService, await and awaitToast. Each test answers AlertDialogs found by
 * alert(), then uses await for outcomes that come later: an install intent, the updater finishing,
 * a toast or a dialog. Results are read from Robolectric's records of started intents, dialogs and
 * toasts. The last test also reads messages logged to the autokey.server logger. Tests two and
 * three build AppUpdateManagerActivity directly from an ApkFileInfo extra.
 */
package com.yy.autokey.update;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.ApiGen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * App update: from the Mine screen the server's newer release is offered, downloaded with progress and handed to the
 * installer; a signed-in start offers a forced release.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Polls until the latest dialog is a showing AlertDialog and returns it; a dialog shown later
     * replaces it as latest, so callers click at once.
     */
    static AlertDialog alert() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void mineOffersTheNewReleaseAndHandsTheDownloadToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("Qian", true);
        // With installs of unknown apps allowed, the flow can end in the install intent checked
        // below rather than in a request for that right.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // Lets the Mine tab's fragment come up so its clCheckAppVer row can be found from the
        // activity.
        ShadowLooper.idleMainLooper();
        backend().offerRelease("19", "16");
        main.findViewById(R.id.clCheckAppVer).performClick();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // release 19 over this build's 18
        ShadowLooper.idleMainLooper();
        // The application's shadow shares the record of started activities, so it sees the start
        // whichever context made it.
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(AppUpdateManagerActivity.class.getName(), update.getComponent().getClassName());

        // Built from the captured intent so the updater gets exactly the intent the app sent.
        AppUpdateManagerActivity updater = Robolectric.buildActivity(AppUpdateManagerActivity.class, update).setup().get();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // not on Wi-Fi: download anyway
        ShadowLooper.idleMainLooper();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // peek leaves the intent in the record, so getNextStartedActivity below still takes it;
        // waiting on it means the download has ended.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(updater.getString(R.string.download_udpate_file_per, "100%"), shadowOf(progress).getMessage().toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.yy.autokey.fileprovider/files/19.apk", install.getData().toString());
        assertTrue(updater.isFinishing());
    }

    @Test
    public void aDownloadThatAnswersAnErrorIsReportedAndNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        backend();
        AppUpdateManagerActivity.ApkFileInfo info = new AppUpdateManagerActivity.ApkFileInfo();
        info.apkFileUri = ApiGen.getBaseUrl() + "pages/19.apk"; // no such page: the server answers 404
        info.apkFileName = "19.apk";
        Intent update = new Intent(app, AppUpdateManagerActivity.class).putExtra(AppUpdateManagerActivity.param_name_apk_info, info);
        AppUpdateManagerActivity updater = Robolectric.buildActivity(AppUpdateManagerActivity.class, update).setup().get();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // not on Wi-Fi: download anyway
        // Waiting for the finish first means the assert below sees every start the failed download
        // could have made.
        await(updater::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity()); // no install
        // Code -1 goes with the error answer; the next test's hash mismatch shows -2.
        awaitToast(updater.getString(R.string.update_file_download_fail, "-1"));
    }

    @Test
    public void aDownloadUnlikeItsHashIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false); // a file that passes asks for that right
        backend();
        AppUpdateManagerActivity.ApkFileInfo info = new AppUpdateManagerActivity.ApkFileInfo();
        info.apkFileUri = ApiGen.getBaseUrl() + "api/app/download?version=19";
        info.apkFileName = "19.apk";
        // A SHA-256 digest in hex has 64 digits, so "00" never matches and the first download is
        // rejected.
        info.apkHash = "00";
        Intent update = new Intent(app, AppUpdateManagerActivity.class).putExtra(AppUpdateManagerActivity.param_name_apk_info, info);
        ActivityController<AppUpdateManagerActivity> updater = Robolectric.buildActivity(AppUpdateManagerActivity.class, update).setup();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // not on Wi-Fi: download anyway
        await(updater.get()::isFinishing);
        awaitToast(app.getString(R.string.update_file_download_fail, "-2"));
        updater.destroy();

        // The rejected download still left its file in the files dir, so its own bytes give the
        // hash that matches.
        byte[] apk = Files.readAllBytes(new File(app.getFilesDir(), "19.apk").toPath());
        info.apkHash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)); // the file's own
        update.putExtra(AppUpdateManagerActivity.param_name_apk_info, info);
        updater = Robolectric.buildActivity(AppUpdateManagerActivity.class, update).setup();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String ask = app.getString(R.string.msg_not_have_unknown_app_install);
        // instanceof also skips dialogs whose findViewById gives null, such as those without a
        // message view.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(android.R.id.message) instanceof TextView
                && ask.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())));
        updater.destroy(); // its receiver would take the next test's download
    }

    @Test
    public void aSignedInStartOffersAForcedReleaseThenQueriesTheCurrentKey() throws Exception {
        signIn("Sun", false);
        LocalDevInfoManager.saveLocalCurrentAutoInfo(bindOnServer("C3:37:10:AA:BB:21", "U-21"));
        backend().offerRelease("19", "19");
        bindBleService();
        // A copy-on-write list, since the handler may add from other threads while await reads it.
        List<String> calls = new CopyOnWriteArrayList<>();
        Logger.getLogger("autokey.server").addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                calls.add(r.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String force = main.getString(R.string.update_force_message);
        // endsWith because the shown message may have more text before the force message.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(android.R.id.message) instanceof TextView
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().endsWith(force)));
        String version = "GET /api/app/version -> code 1", info = "GET /api/device/info -> code 1";
        await(() -> calls.contains(info));
        // indexOf gives the first match or -1; with info already seen, this holds only if the
        // version query was logged, and logged before it.
        assertTrue(calls.indexOf(version) >= 0 && calls.indexOf(version) < calls.indexOf(info));
    }
}
