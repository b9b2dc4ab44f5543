/*
 * Registers a new user through the SMS-code form and checks that the app ends up logged in as that
 * number. The number comes from nanoTime as in the password test, and the code is read back from
 * the test server after the send button is clicked.
 */
package com.b2c1919.app.ui.register;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.biz.http.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RegisterNewActivityTest {

    @Test
    public void registeringWithAnSmsCodeCreatesAndLogsInTheUser() throws Exception {
        // Clearing the stored user means the later asserts can only pass if registration itself
        // logged the user in.
        UserModel.getInstance().setUserInfo(null);
        String mobile = "1390000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        RegisterNewActivity activity = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.abc_et_phone)).setText(mobile);
        TextView sendCode = activity.findViewById(R.id.abc_tv_get_code);
        TestApplication.waitFor(sendCode::isEnabled);
        sendCode.performClick();
        // The button disables itself while the resend countdown runs, which shows that the request
        // was sent.
        TestApplication.waitFor(() -> !sendCode.isEnabled());

        ((EditText) activity.findViewById(R.id.abc_et_code)).setText(TestApplication.server().smsCode(mobile));
        ((CheckBox) activity.findViewById(R.id.abc_cb_agree)).setChecked(true);
        activity.findViewById(R.id.abc_btn_submit).performClick();
        TestApplication.waitFor(activity::isFinishing);
        assertEquals(mobile, UserModel.getInstance().getUserInfo().mobile);
        // A fresh UserModel reads the same user, so the login is kept beyond the instance held by
        // getInstance.
        assertEquals(mobile, new UserModel().getUserInfo().mobile);
    }
}
