/*
 * Drives the password login screen against the test server. Each test starts logged out, types the
 * account and a password, waits for the login button to enable and taps it, then checks what the
 * user model holds. The right password closes the screen, stores the user and makes a fresh screen
 * fill the account in again. A wrong one leaves a toast with the server's message and the screen
 * open.
 */
package com.b2c1919.app.ui.login;

import android.widget.EditText;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.biz.http.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {
    private static final String MOBILE = "13800138000";

    @Before
    public void setUp() {
        // Clearing the stored user makes every test start logged out, so isLogin and getUserInfo
        // reflect only this test's login.
        UserModel.getInstance().setUserInfo(null);
    }

    private static LoginNewActivity login(String password) throws Exception {
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text_account)).setText(MOBILE);
        ((EditText) activity.findViewById(R.id.edit_text_password)).setText(password);
        // The tap waits until the screen has enabled its login button for the typed account and
        // password.
        TestApplication.waitFor(activity.findViewById(R.id.button_login)::isEnabled);
        activity.findViewById(R.id.button_login).performClick();
        return activity;
    }

    @Test
    public void passwordLoginStoresTheUserAndRemembersTheAccount() throws Exception {
        LoginNewActivity activity = login("abc123456");
        TestApplication.waitFor(activity::isFinishing);
        assertEquals(MOBILE, UserModel.getInstance().getUserInfo().mobile);
        // The account is remembered after the screen closes.
        TestApplication.waitFor(() -> MOBILE.equals(UserModel.getLoginUserName().blockingFirst().userName));

        // A second, fresh screen is built so that the only source of its account text is the name
        // remembered by the first login.
        LoginNewActivity again = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        EditText account = again.findViewById(R.id.edit_text_account);
        TestApplication.waitFor(() -> MOBILE.equals(account.getText().toString()));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysLoggedOut() throws Exception {
        LoginNewActivity activity = login("wrong-password");
        TestApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must carry the server's message word for word.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserModel.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }
}
