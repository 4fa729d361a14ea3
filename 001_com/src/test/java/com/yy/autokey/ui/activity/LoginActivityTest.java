/*
 * Runs login under the zh resources. A first click without the agreement box ticked only shows the
 * service-tips toast. After the box is ticked, the same credentials finish the login screen, start
 * the main activity and leave LoginManager holding the new user's id.
 */
package com.yy.autokey.ui.activity;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    @Config(qualifiers = "zh")
    public void phoneLoginBehindTheAgreementBox() throws Exception {
        Backend.User user = newUser("Li");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText(user.account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
        login.findViewById(R.id.tvLoginTxt).performClick();
        // Login is refused until the agreement box is ticked, and this toast is the only sign of
        // the refusal.
        awaitToast(login.getString(R.string.login_service_tips));
        login.findViewById(R.id.check_box0).performClick();
        login.findViewById(R.id.tvLoginTxt).performClick();
        await(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LoginManager.isLoginState());
        // Compares ids, so this checks that the stored user is the account just created, not
        // merely that someone is signed in.
        assertEquals(user.id, LoginManager.getCurrentUserInfo().getId());
    }
}
