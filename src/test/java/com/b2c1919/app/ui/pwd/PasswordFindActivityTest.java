/*
 * Checks the forgotten-password flow end to end against the test server. It first registers a
 * fresh mobile number through the models, then drives the activity: it enters the number, requests
 * an SMS code, fills in the code and the new password twice, and submits. Success is judged by
 * logging in with the new password, which returns code 0.
 */
package com.b2c1919.app.ui.pwd;

import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.drink.order.detail.OrderDetailActivityTest;
import com.biz.http.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordFindActivityTest {

    @Test
    public void smsCodeSetsANewPasswordThatLogsIn() throws Exception {
        // Builds an 11-digit number whose last four digits change per run. With a non-negative
        // nanoTime ending in 7, the sum is 10007, which becomes "10007" and then "0007" after
        // substring(1), giving 13700000007.
        String mobile = "1370000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        // Registration needs a code on the server, so one is sent before the server's code for
        // this number is read back.
        SmsModel.sendRegister(mobile).blockingFirst();
        assertTrue(UserModel.register(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().isOk());

        // setup() runs the activity through resume, which is when its help dialog shows, so the
        // latest dialog below is that one.
        PasswordFindActivity activity = Robolectric.buildActivity(PasswordFindActivity.class).setup().get();
        // the help names the hotline that the service pages dial
        assertTrue(OrderDetailActivityTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("400-000-0000"));
        ((EditText) activity.findViewById(R.id.account_input)).setText(mobile);
        TextView sendCode = activity.findViewById(R.id.send_sms_btn);
        // The send button only becomes usable once the entered number is taken in, so the test
        // waits before clicking.
        TestApplication.waitFor(sendCode::isEnabled);
        sendCode.performClick();
        // Both conditions are needed: the server must hold a code to read back, and the button is
        // disabled while the resend countdown runs.
        TestApplication.waitFor(() -> TestApplication.server().smsCode(mobile) != null && !sendCode.isEnabled());

        ((EditText) activity.findViewById(R.id.password_code)).setText(TestApplication.server().smsCode(mobile));
        ((EditText) activity.findViewById(R.id.password_new_input)).setText("newpass88");
        ((EditText) activity.findViewById(R.id.password_new_input2)).setText("newpass88");
        // Submit is enabled only after the code and both password fields are filled.
        TestApplication.waitFor(activity.findViewById(R.id.submit_btn)::isEnabled);
        activity.findViewById(R.id.submit_btn).performClick();
        // The server drops the code once the reset uses it, so a null code marks the reset as done
        // before logging in.
        TestApplication.waitFor(() -> TestApplication.server().smsCode(mobile) == null);
        assertEquals(0, UserModel.login(mobile, "newpass88").blockingFirst().code);
    }
}
