/*
 * Tests two ways of adding an address. The first test registers a fresh user with no saved address
 * and opens VoicePurchaseStartDialog with the server's existence flags. Tapping the company entry
 * must open a form labelled COMPANY, and saving it must flip only the company flag. The second
 * test opens the home-address picker, recreates it before any typing, switches the city and sends
 * it to the background and back. The result picked afterwards must be saved as the home address.
 */
package com.b2c1919.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.model.DrinkAddressModel;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressExist;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.address.AddressPickerActivityTest;
import com.b2c1919.app.ui.address.NewAddressFragmentTest;
import com.b2c1919.app.ui.home.drink.address.AddressPickerActivity;
import com.b2c1919.app.ui.home.drink.address.AddressSearchListAdapter;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VoicePurchaseStartDialogTest {

    @Test
    public void theMissingCompanyAddressIsAddedFromTheDialog() throws Exception {
        // A new user, who has saved no address yet.
        String mobile = "1370000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendRegister(mobile).blockingFirst();
        // The register reply carries a default password, which the login that follows uses.
        UserInfo user = UserModel.register(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().data;
        UserModel.login(mobile, user.defaultPassword).blockingFirst();
        AddressExist exist = DrinkAddressModel.getAddressExistObservable().blockingFirst().data;
        assertFalse(exist.homeAddressIsExist);
        assertFalse(exist.companyAddressIsExist);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both flags are false, so both entries must be visible.
        VoicePurchaseStartDialog dialog = new VoicePurchaseStartDialog(activity, exist.homeAddressIsExist, exist.companyAddressIsExist);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.tvAddressHome.getVisibility());
        assertEquals(View.VISIBLE, dialog.tvAddressCompany.getVisibility());
        dialog.tvAddressCompany.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        // The form learns which label it fills from the labelType extra.
        assertEquals("COMPANY", form.getStringExtra("labelType"));

        // saveAddress fills and submits the form from that intent with the given detail text, and
        // returns what was saved.
        AddressNewInfo saved = NewAddressFragmentTest.saveAddress(form, "公司前台");
        assertEquals("COMPANY", saved.labelType);
        // Re-read from the server, so the check covers what was stored and not only the returned
        // object.
        exist = DrinkAddressModel.getAddressExistObservable().blockingFirst().data;
        assertTrue(exist.companyAddressIsExist);
        assertFalse(exist.homeAddressIsExist);
    }

    @Test
    public void theOldPickerSavesTheHomeAddressFoundInTheChosenCity() throws Exception {
        // A fresh user, so no home address exists before the pick.
        UserCenterFragmentTest.newUser();
        // Turned before anything is typed, it still saves what is picked as the home address.
        ActivityController<AddressPickerActivity> controller = Robolectric.buildActivity(AddressPickerActivity.class,
                new Intent().putExtra("KEY_FAMILY", true)).setup().recreate();
        // After recreate, get returns the rebuilt instance, and that is the one the test drives.
        AddressPickerActivity picker = controller.get();
        View root = picker.getWindow().getDecorView();
        // A one-character query is enough to bring results in the starting city.
        picker.searchInput.setText("路");
        TestApplication.waitFor(() -> AddressPickerActivityTest.list(root, AddressSearchListAdapter.class) != null
                && UserCenterFragmentTest.find(AddressPickerActivityTest.list(root, AddressSearchListAdapter.class), "春熙路") != null);
        // 北京, as the city list hands it over.
        CityItemInfo beijing = new CityItemInfo();
        beijing.setCityName("北京");
        // Called directly, as the city list would call it on a pick.
        picker.onCitySelected(beijing);
        TestApplication.waitFor(() -> UserCenterFragmentTest.find(AddressPickerActivityTest.list(root, AddressSearchListAdapter.class), "三里屯") != null);
        // Sent to the background and back, it goes on searching in the chosen city.
        controller.pause().stop().saveInstanceState(new Bundle()).restart().resume();
        // This query must be searched in 北京, where the expected result lies.
        picker.searchInput.setText("王府");
        TestApplication.waitFor(() -> UserCenterFragmentTest.find(AddressPickerActivityTest.list(root, AddressSearchListAdapter.class), "王府井") != null);
        UserCenterFragmentTest.tap(AddressPickerActivityTest.list(root, AddressSearchListAdapter.class), "王府井");
        TestApplication.waitFor(picker::isFinishing);
        // The tap finishes the picker, and the choice is read back from the server as the first
        // home address.
        assertEquals("王府井", DrinkAddressModel.getAddressType().blockingFirst().data.familyAddress1.destination);
    }
}
