/*
 * Checks the SMS code login path end to end. The test asks the test server to send a code, reads
 * that code back from the server, types it with the agreement ticked, and logs in. It then
 * confirms that the user and the auth token are stored and that a new UserModel reads the same
 * user back. Last, it checks that the screen, opened with the coupon flag, starts DrinkActivity
 * and carries that flag on.
 */
package com.b2c1919.app.ui.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.biz.http.LocationCache;
import com.biz.http.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginActivityTest {
    private static final String MOBILE = "13800138000";

    @Before
    public void setUp() {
        UserModel.getInstance().setUserInfo(null);
    }

    @Test
    public void smsCodeLogsTheUserInAndGoesBackToKuaihe() throws Exception {
        // The screen is opened with both KEY_BOOLEAN and key_load_coupon set to true, and the last
        // assertion expects key_load_coupon to reach DrinkActivity still true.
        Intent intent = new Intent().putExtra("KEY_BOOLEAN", true).putExtra("key_load_coupon", true);
        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text_account)).setText(MOBILE);
        TextView sendCode = activity.findViewById(R.id.text_view_send_code);
        TestApplication.waitFor(sendCode::isEnabled);
        sendCode.performClick();
        // The send button going disabled is taken as the sign that the request went out, so
        // smsCode below is read only after that.
        TestApplication.waitFor(() -> !sendCode.isEnabled());
        String code = TestApplication.server().smsCode(MOBILE);
        assertNotNull(code);

        ((EditText) activity.findViewById(R.id.edit_text_code)).setText(code);
        ((CheckBox) activity.findViewById(R.id.check_box_agreement)).setChecked(true);
        TestApplication.waitFor(activity.findViewById(R.id.button_login)::isEnabled);
        activity.findViewById(R.id.button_login).performClick();
        TestApplication.waitFor(() -> UserModel.getInstance().isLogin());
        assertEquals(MOBILE, UserModel.getInstance().getUserInfo().mobile);
        assertNotNull(LocationCache.getInstance().getAuthToken());
        // A separate UserModel instance, not the singleton, has to read the same mobile back, so
        // the user is not only held in the singleton's memory.
        assertEquals(MOBILE, new UserModel().getUserInfo().mobile);

        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent kuaihe = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrinkActivity.class.getName(), kuaihe.getComponent().getClassName());
        // Opened to take a coupon, Kuaihe is asked to load it, as after a password login.
        assertTrue(kuaihe.getBooleanExtra("key_load_coupon", false));
    }
}
