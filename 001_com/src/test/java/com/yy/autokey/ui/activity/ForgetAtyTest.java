/*
 * Tests the forgotten-password flow. The activity refuses an unknown mail and sends a code to a
 * known one. The test takes that code from the backend, and the activity then accepts a new
 * password that the server lets the user log in with. The second test works on the view model
 * alone: when the send-code result "1" reaches an observer, getRandomAfterSendCode must already
 * return a token.
 */
package com.yy.autokey.ui.activity;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.yy.autokey.R;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.ui.psw.ForgetPswViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForgetAtyTest {

    @Test
    public void resetByMailCode() throws Exception {
        // nanoTime makes each run's address unique, so an account another test left in the backend
        // cannot collide with it.
        String mail = "fgt" + System.nanoTime() + "@example.com";
        backend().createUser(mail, "Bo", PASSWORD);
        ForgetAty forget = Robolectric.buildActivity(ForgetAty.class).setup().get();
        EditText account = forget.findViewById(R.id.etUser_mail);
        account.setText("nobody@example.com");
        forget.findViewById(R.id.ivSend_mail_code).performClick();
        // The unknown address is refused with a toast before any code is sent; the same field is
        // then reused with the real address.
        awaitToast(forget.getString(R.string.user_no_exit));
        account.setText(mail);
        forget.findViewById(R.id.ivSend_mail_code).performClick();
        awaitToast(forget.getString(R.string.str_register_sendCode_ok));
        ((EditText) forget.findViewById(R.id.etVerifyCode)).setText(backend().lastCode(mail));
        // No wait follows this click: the password fields are filled straight after it.
        forget.findViewById(R.id.btNextTxt).performClick();
        ((EditText) forget.findViewById(R.id.etPassword)).setText("newpass");
        ((EditText) forget.findViewById(R.id.etRePassword)).setText("newpass");
        forget.findViewById(R.id.btRegisterTxt).performClick();
        awaitToast(forget.getString(R.string.str_reset_psw_ok));
        // Success finishes the activity instead of starting another one.
        assertTrue(forget.isFinishing());
        assertEquals(1, ApiGen.generateApi2(PlatformApiServer.class).login(mail, "newpass").execute().body().getCode());
    }

    @Test
    public void aSentCodesTokenIsSetWhenSuccessIsPosted() throws Exception {
        String mail = "fgt" + System.nanoTime() + "@example.com";
        backend().createUser(mail, "Cy", PASSWORD);
        ForgetPswViewModel vm = new ForgetPswViewModel();
        List<String> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner. The token is read inside the callback, so the
        // test sees its value at the moment "1" is posted, not later.
        vm.getExeSendCodeRes().observeForever(s -> {
            if ("1".equals(s)) seen.add(vm.getRandomAfterSendCode());
        });
        vm.sendVerifyCode_mail(mail);
        await(() -> seen.size() == 1);
        assertNotNull(seen.get(0));
    }
}
