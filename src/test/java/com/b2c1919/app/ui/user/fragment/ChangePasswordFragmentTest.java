/*
 * Registers a new account and logs in with the default password the server assigned. It then
 * changes the password through ChangePasswordFragment and checks with the server that the new
 * password logs in and the old one does not. A four-digit random suffix gives each run a number
 * that has not been registered before.
 */
package com.b2c1919.app.ui.user.fragment;

import android.content.Intent;
import android.widget.EditText;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        // The suffix is padded: 42 becomes 10042, then "0042", giving 13500000042.
        String mobile = "1350000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendRegister(mobile).blockingFirst();
        UserInfo user = UserModel.register(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().data;
        assertTrue(UserModel.login(mobile, user.defaultPassword).blockingFirst().isOk());

        Intent intent = new Intent().putExtra("KEY_FRAGMENT", ChangePasswordFragment.class);
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.old_password_input)).setText(user.defaultPassword);
        ((EditText) activity.findViewById(R.id.password_input)).setText("changed99");
        ((EditText) activity.findViewById(R.id.confirm_password_input)).setText("changed99");
        // The method reference looks up the button once and then polls its enabled state until the
        // three fields are accepted.
        TestApplication.waitFor(activity.findViewById(R.id.ok_button)::isEnabled);
        activity.findViewById(R.id.ok_button).performClick();

        // A shown dialog marks the change as finished before the server is asked.
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(UserModel.login(mobile, "changed99").blockingFirst().isOk());
        // After the change, the assigned password must be refused with code 1001.
        assertEquals(1001, UserModel.login(mobile, user.defaultPassword).blockingFirst().code);
    }
}
