package com.b2c1919.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.DrinkAddressModel;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressExist;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.address.NewAddressFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoicePurchaseStartDialogTest {

    @Test
    public void theMissingCompanyAddressIsAddedFromTheDialog() throws Exception {
        // A new user, who has saved no address yet.
        String mobile = "1370000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendRegister(mobile).blockingFirst();
        UserInfo user = UserModel.register(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().data;
        UserModel.login(mobile, user.defaultPassword).blockingFirst();
        AddressExist exist = DrinkAddressModel.getAddressExistObservable().blockingFirst().data;
        assertFalse(exist.homeAddressIsExist);
        assertFalse(exist.companyAddressIsExist);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoicePurchaseStartDialog dialog = new VoicePurchaseStartDialog(activity, exist.homeAddressIsExist, exist.companyAddressIsExist);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.tvAddressHome.getVisibility());
        assertEquals(View.VISIBLE, dialog.tvAddressCompany.getVisibility());
        dialog.tvAddressCompany.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals("COMPANY", form.getStringExtra("labelType"));

        AddressNewInfo saved = NewAddressFragmentTest.saveAddress(form, "公司前台");
        assertEquals("COMPANY", saved.labelType);
        exist = DrinkAddressModel.getAddressExistObservable().blockingFirst().data;
        assertTrue(exist.companyAddressIsExist);
        assertFalse(exist.homeAddressIsExist);
    }
}
