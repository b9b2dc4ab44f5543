package com.b2c1919.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.b2c1919.app.model.DrinkAddressModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressExist;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.address.NewAddressFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoicePurchaseStartDialogTest {

    @Test
    public void theMissingCompanyAddressIsAddedFromTheDialog() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        AddressExist exist = DrinkAddressModel.getAddressExistObservable().blockingFirst().data;
        assertTrue(exist.homeAddressIsExist);
        assertFalse(exist.companyAddressIsExist);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoicePurchaseStartDialog dialog = new VoicePurchaseStartDialog(activity, exist.homeAddressIsExist, exist.companyAddressIsExist);
        dialog.show();
        assertEquals(View.GONE, dialog.tvAddressHome.getVisibility());
        assertEquals(View.VISIBLE, dialog.tvAddressCompany.getVisibility());
        dialog.tvAddressCompany.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals("COMPANY", form.getStringExtra("labelType"));

        AddressNewInfo saved = NewAddressFragmentTest.saveAddress(form, "公司前台");
        assertEquals("COMPANY", saved.labelType);
        assertTrue(DrinkAddressModel.getAddressExistObservable().blockingFirst().data.companyAddressIsExist);
    }
}
