/*
 * Tests of the account actions on the Mine tab of MainActivity, run against the backend. Each test
 * signs in, builds the activity and opens the tab with openMine. It then drives renaming, log
 * upload, logout, account deletion or the version check, and checks toasts, backend records and
 * the next started activity. Logout and deletion end by idling the looper 400 ms, then expect
 * LoginActivity to have been started.
 */
package com.yy.autokey.ui.mine;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.vise.log.ViseLog;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Account jobs on the Mine tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private MainActivity openMine() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_mine).performClick();
        // Idling the main looper lets the tab switch run, so the fragment's views exist when this
        // returns.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static String text(MainActivity main, int id) {
        // The cast throws if the view is missing or is not a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsAndRenames() throws Exception {
        Backend.User user = signIn("Dee", false);
        MainActivity main = openMine();
        assertEquals("Dee", text(main, R.id.tvName));
        assertEquals(user.account, text(main, R.id.tvLogoutItemValue));
        main.findViewById(R.id.tvName_edit).performClick();
        MaterialDialog input = (MaterialDialog) dialog();
        DialogInputExtKt.getInputField(input).setText("Dana");
        DialogActionExtKt.getActionButton(input, WhichButton.POSITIVE).performClick();
        await(() -> "Dana".equals(text(main, R.id.tvName)));
        // The rename must also change the user record held by the backend.
        assertEquals("Dana", user.name);
    }

    @Test
    public void logoutAndUploadLogs() throws Exception {
        signIn("Eve", false);
        MainActivity main = openMine();
        // A log line is written first so there is something to upload. A long press on the avatar
        // must add an upload on the backend.
        ViseLog.i("log line for the upload");
        int before = backend().uploads.size();
        main.findViewById(R.id.ivHead).performLongClick();
        await(() -> backend().uploads.size() > before);
        main.findViewById(R.id.clLogoOut).performClick();
        dialog().findViewById(R.id.tv_show_allow).performClick();
        awaitToast(main.getString(R.string.str_mine_app_logout_ok));
        // Idling 400 ms lets delayed steps after the toast run before the login state and the next
        // activity are checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(LoginManager.isLoginState());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAccountOnlyWithoutKeys() throws Exception {
        Backend.User user = signIn("Fay", false);
        // While a key is bound, deleting the account must fail with the message for code "-1004",
        // and the account must remain. After the key is removed from the backend, the same steps
        // must succeed.
        String key = bindOnServer("C3:37:10:00:00:01", "B12345").getId();
        MainActivity main = openMine();
        main.findViewById(R.id.clUnregister).performClick();
        dialog().findViewById(R.id.tv_show_allow).performClick();
        awaitToast(main.getString(R.string.str_register_error, ApiDataStateCode.getErrorCodeStr(main, "-1004")));
        assertNotNull(backend().find(user.account));
        backend().devices.remove(key);
        main.findViewById(R.id.clUnregister).performClick();
        dialog().findViewById(R.id.tv_show_allow).performClick();
        awaitToast(main.getString(R.string.str_unregister_account_ok));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(backend().find(user.account));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upToDateNoticeEndsAfterTheScreenIsGone() throws Exception {
        signIn("Gil", false);
        backend().offerRelease("18", "16"); // this build's own number: up to date
        try {
            ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
            ctl.get().findViewById(R.id.navigation_mine).performClick();
            ShadowLooper.idleMainLooper();
            // The version check must show the up-to-date notice. The activity is then destroyed
            // and time moves on, so the test fails if that timer throws with no views left.
            ctl.get().findViewById(R.id.clCheckAppVer).performClick();
            await(() -> ctl.get().findViewById(R.id.layout_version_d).getVisibility() == View.VISIBLE);
            ctl.pause().stop().destroy();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the notice's 1 s timer runs with no view
        } finally {
            // The finally block restores the release offer whether or not the steps above pass.
            backend().offerRelease("19", "16");
        }
    }
}
