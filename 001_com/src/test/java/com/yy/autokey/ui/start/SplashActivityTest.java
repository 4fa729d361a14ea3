/*
 * Robolectric tests of SplashActivity's start paths. A fresh start shows the privacy dialog.
 * Confirming it records consent in ConfigUtil and opens LoginActivity, while cancelling finishes
 * the activity and kills the process. A signed-in start with a bound device reaches MainActivity's
 * home destination. The last test signs in, creates the KeyStandIn, registers the service binding
 * and saves the bound device, all before the activity is built.
 */
package com.yy.autokey.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.brivovex.ble.AutoKeyBLEService;
import com.brivovex.key.KeyStandIn;
import com.yy.autokey.AppTestEnv;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BondDevRequest;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.autokey.utils.ConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * One address for both the KeyStandIn and the bind request, so the device saved as current is
     * the key the app can reach.
     */
    private static final String MAC = "C3:37:10:AA:BB:01";

    @Test
    public void firstRunShowsConsent() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // setup() runs create through resume, so a dialog shown at start is already recorded as
        // the latest one here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tvDialogTitle);
        assertEquals(dialog.getContext().getString(R.string.str_user_privacy_dialog_title), title.getText().toString());
    }

    @Test
    public void agreeingLeadsToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(ConfigUtil.isPrivacyAgreed());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingLeavesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(splash.isFinishing());
        // Under Robolectric a kill of the own pid is only recorded by ShadowProcess, so the test
        // goes on and can check it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void signedInStartLandsOnHome() throws Exception {
        AppTestEnv.signIn("Ann", false);
        Application app = RuntimeEnvironment.getApplication();
        new KeyStandIn(app, MAC);
        // Binding to AutoKeyBLEService hands the app the binder of a service Robolectric created,
        // since no real service starts here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AutoKeyBLEService.class),
                Robolectric.setupService(AutoKeyBLEService.class).onBind(null));
        BondDevRequest bind = new BondDevRequest();
        bind.setMac(MAC);
        bind.setHphm("A12345");
        // The bind runs synchronously on the test thread through the token-carrying API, and its
        // returned data is saved as the current device.
        LocalDevInfoManager.saveLocalCurrentAutoInfo(ApiGen.generateApi2NeedToken(SuperKeyApiServer.class)
                .requestBondedDevice(bind).execute().body().getData());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the splash started, so MainActivity gets whatever extras that
        // intent carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs work posted to the main looper so navigation has reached its start destination
        // before it is checked.
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        assertEquals(R.id.navigation_home, ((NavHostFragment) host).getNavController().getCurrentDestination().getId());
    }
}
