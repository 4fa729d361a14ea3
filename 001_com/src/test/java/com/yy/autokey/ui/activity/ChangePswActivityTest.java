/*
 * Checks the change-password screen against the test backend. A wrong current password leaves the
 * user signed in and shows the error toast. The right one signs the user out and sends them to the
 * login screen, and afterwards the server accepts a login with the new password.
 */
package com.yy.autokey.ui.activity;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.yy.autokey.R;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePswActivityTest {

    @Test
    public void changeThenLoginAgain() throws Exception {
        Backend.User user = signIn("Cy", false);
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.etUser_mail)).setText("wrong1");
        ((EditText) change.findViewById(R.id.etPassword)).setText("fresh1");
        ((EditText) change.findViewById(R.id.etRePassword)).setText("fresh1");
        change.findViewById(R.id.btRegisterTxt).performClick();
        // Only the toast's prefix is compared, so whatever text follows the prefix does not affect
        // the check.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(change.getString(R.string.str_change_psw_err_pre)));
        assertTrue(LoginManager.isLoginState());
        ((EditText) change.findViewById(R.id.etUser_mail)).setText(PASSWORD);
        change.findViewById(R.id.btRegisterTxt).performClick();
        awaitToast(change.getString(R.string.str_change_psw_ok));
        // The change ends the session in the app itself as well as on the server: the next
        // activity is the login screen, and LoginManager no longer reports a login.
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoginManager.isLoginState());
        // Logs in directly through the platform API, outside the UI. A code of 1 is taken as
        // success, which shows that the server now holds the new password.
        assertEquals(1, ApiGen.generateApi2(PlatformApiServer.class).login(user.account, "fresh1").execute().body().getCode());
    }
}
