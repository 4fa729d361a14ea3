package com.yy.autokey.update;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** App update from the Mine screen: the server's newer release is offered, downloaded with progress and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    static AlertDialog alert() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void mineOffersTheNewReleaseAndHandsTheDownloadToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("Qian", true);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.clCheckAppVer).performClick();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // release 19 over this build's 18
        ShadowLooper.idleMainLooper();
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(AppUpdateManagerActivity.class.getName(), update.getComponent().getClassName());

        AppUpdateManagerActivity updater = Robolectric.buildActivity(AppUpdateManagerActivity.class, update).setup().get();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // not on Wi-Fi: download anyway
        ShadowLooper.idleMainLooper();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(updater.getString(R.string.download_udpate_file_per, "100%"), shadowOf(progress).getMessage().toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.yy.autokey.fileprovider/files/19.apk", install.getData().toString());
        assertTrue(updater.isFinishing());
    }
}
