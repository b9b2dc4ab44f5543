/*
 * Resets the account's pay password by SMS. The signed-in user enters the number, requests a code,
 * reads it back from the test server, types the new password twice and submits. Success must
 * appear as an AlertDialog with the reset-success text, and its positive button closes the screen.
 */
package com.b2c1919.app.ui.whitebar.pwd;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WhitebarPasswordFindActivityTest {

    @Test
    public void theSmsCodeResetsThePayPassword() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        WhitebarPasswordFindActivity activity = Robolectric.buildActivity(WhitebarPasswordFindActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_phone)).setText("13800138000");
        TextView getCode = activity.findViewById(R.id.get_code_text);
        // The get-code button may start disabled, so the test waits until it accepts a click.
        TestApplication.waitFor(getCode::isEnabled);
        getCode.performClick();
        // Waits for both the code stored on the server and the button turning disabled after the
        // send, so the code read next is not null.
        TestApplication.waitFor(() -> TestApplication.server().smsCode("13800138000") != null && !getCode.isEnabled());

        ((EditText) activity.findViewById(R.id.input_code)).setText(TestApplication.server().smsCode("13800138000"));
        ((EditText) activity.findViewById(R.id.input_password)).setText("123456");
        ((EditText) activity.findViewById(R.id.input_password_confirm)).setText("123456");
        // Submit enables only once every field is filled; the method reference is bound to the
        // view found at this moment.
        TestApplication.waitFor(activity.findViewById(R.id.bt_submit)::isEnabled);
        activity.findViewById(R.id.bt_submit).performClick();
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.notice_password_reset_success), message.getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApplication.waitFor(activity::isFinishing);
    }
}
