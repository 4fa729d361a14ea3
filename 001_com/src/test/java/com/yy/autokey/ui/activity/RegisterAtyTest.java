/*
 * Tests registration by mail. The test sends a code, enters the code the backend recorded, ticks
 * the agreement box and moves on to the second input panel. On that panel mismatched passwords are
 * refused with a toast, and matching ones create the user under the entered name. The view-model
 * test sends an SMS code and then a mail code. It checks that each successful send already has a
 * token when "1" is posted, and that the second token is still current afterwards.
 */
package com.yy.autokey.ui.activity;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.SendSMSRequest;
import com.yy.autokey.ui.register.RegisterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterAtyTest {

    @Test
    public void mailRegisterWithCode() throws Exception {
        String mail = "reg" + System.nanoTime() + "@example.com";
        // The result is dropped: the call is made only so that whatever backend() prepares is done
        // before the activity is built.
        backend();
        RegisterAty reg = Robolectric.buildActivity(RegisterAty.class).setup().get();
        ((EditText) reg.findViewById(R.id.etUser_mail)).setText(mail);
        reg.findViewById(R.id.ivSend_mail_code).performClick();
        awaitToast(reg.getString(R.string.str_register_sendCode_ok));
        ((EditText) reg.findViewById(R.id.etVerifyCode)).setText(backend().lastCode(mail));
        // The box is ticked before Next because the check below expects the second panel to be
        // visible right after the click.
        reg.findViewById(R.id.check_box1).performClick();
        reg.findViewById(R.id.btNextTxt).performClick();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.layout_input2).getVisibility());
        ((EditText) reg.findViewById(R.id.etName)).setText("Ann");
        ((EditText) reg.findViewById(R.id.etPassword)).setText("pass01");
        ((EditText) reg.findViewById(R.id.etRePassword)).setText("pass02");
        reg.findViewById(R.id.btRegisterTxt).performClick();
        awaitToast(reg.getString(R.string.str_register_two_psw_noEqual));
        ((EditText) reg.findViewById(R.id.etRePassword)).setText("pass01");
        reg.findViewById(R.id.btRegisterTxt).performClick();
        awaitToast(reg.getString(R.string.str_register_ok));
        // Registration finishes the activity, and the backend then holds the new account under the
        // entered name.
        assertTrue(reg.isFinishing());
        assertEquals("Ann", backend().find(mail).name);
    }

    @Test
    public void aSentCodesTokenIsSetWhenSuccessIsPosted() throws Exception {
        backend();
        RegisterViewModel vm = new RegisterViewModel();
        List<String> seen = new ArrayList<>();
        vm.getExeSendCodeRes().observeForever(s -> {
            if ("1".equals(s)) seen.add(vm.getRandomAfterSendCode());
        });
        // nanoTime % 100000000 has at most eight digits, so the number has at most eleven. For
        // example, a nanoTime ending in 12345678 gives 13912345678.
        vm.sendVerifyCode("139" + System.nanoTime() % 100000000, 0, SendSMSRequest.smsType_register);
        await(() -> seen.size() == 1);
        vm.sendVerifyCode_mail("tok" + System.nanoTime() + "@example.com");
        await(() -> seen.size() == 2);
        assertNotNull(seen.get(0));
        // The token seen on the second success is still the current one, so nothing after the post
        // replaced it.
        assertEquals(vm.getRandomAfterSendCode(), seen.get(1));
    }
}
