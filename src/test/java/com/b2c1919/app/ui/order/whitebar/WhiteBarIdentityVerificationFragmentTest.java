package com.b2c1919.app.ui.order.whitebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.WhiteBarVerificationModel;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WhiteBarIdentityVerificationFragmentTest {

    static FragmentParentActivity open(Class<?> fragment) {
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", fragment).putExtra("KEY_TOOLBAR", false)
                .putExtra("key_status", "not_open");
        return Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
    }

    @Test
    public void aCompleteApplicationOpensTheAccountAndThePayPasswordIsSet() throws Exception {
        // a new customer, signed in by SMS
        SmsModel.sendQuickLoginCode("13911112222").blockingFirst();
        UserModel.quickLogin("13911112222", TestApplication.server().smsCode("13911112222")).blockingFirst();

        FragmentParentActivity activity = open(WhiteBarIdentityVerificationFragment.class);
        View bankCard = activity.findViewById(2131821300);
        View infoCard = activity.findViewById(2131821302);
        View submit = activity.findViewById(2131820848);
        TestApplication.waitFor(() -> bankCard.isEnabled() && !infoCard.isEnabled());
        assertFalse(submit.isEnabled());

        // what the bank card and the personal info pages send
        HashMap<String, Object> card = new HashMap<>();
        card.put("userName", "张三");
        card.put("cardNo", "6225880212345678");
        card.put("reservedPhone", "13911112222");
        assertTrue(WhiteBarVerificationModel.submitWhiteBarSubmitCardInfo(card).blockingFirst().isOk());
        HashMap<String, Object> info = new HashMap<>();
        info.put("monthlyIncome", "5000-10000");
        assertTrue(WhiteBarVerificationModel.submitBaseInfo(info).blockingFirst().isOk());

        FragmentParentActivity again = open(WhiteBarIdentityVerificationFragment.class);
        View submitAgain = again.findViewById(2131820848);
        // both steps done: the cards lock and submit opens
        TestApplication.waitFor(() -> !again.findViewById(2131821300).isEnabled() && submitAgain.isEnabled());
        submitAgain.performClick();
        TestApplication.waitFor(() -> !submitAgain.isEnabled() && ShadowDialog.getLatestDialog() != null);
        Map<String, Object> status = WhiteBarVerificationModel.getAccountStatus().blockingFirst().data;
        assertEquals("opened", status.get("accountStatus"));
        assertEquals(false, status.get("havePassword"));

        FragmentParentActivity password = open(WhiteBarSetPasswordFragment.class);
        ((EditText) password.findViewById(2131820890)).setText("246810");
        ((EditText) password.findViewById(2131821304)).setText("246810");
        password.findViewById(2131820826).performClick();
        TestApplication.waitFor(() -> Boolean.TRUE.equals(WhiteBarVerificationModel.getAccountStatus().blockingFirst().data.get("havePassword")));
    }
}
