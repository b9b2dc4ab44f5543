/*
 * Tests the new-address form hosted in FragmentParentActivity. saveAddress is a shared helper. It
 * fills the consignee, gender and mobile, goes through the contacts picker, and feeds a map pick
 * back through onActivityResult. It then waits for the form's private addressInfo to get a cityId,
 * saves, and finds the saved address in the server list by consignee name. The test first checks
 * that the toolbar's back arrow finishes a form, then saves one address and checks its place, city
 * id and door number.
 */
package com.b2c1919.app.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;

import java.lang.reflect.Field;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.AddressModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;
import com.b2c1919.app.model.entity.PlaceResult;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewAddressFragmentTest {

    /** Fills the address form opened by the intent (a point picked on the map in Chengdu) and saves it. */
    public static AddressNewInfo saveAddress(Intent intent, String consignee) throws Exception {
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        // The host adds the form with its class name as tag, which is how it is found here.
        NewAddressFragment form = (NewAddressFragment) activity.getSupportFragmentManager().findFragmentByTag(NewAddressFragment.class.getName());
        ((EditText) activity.findViewById(R.id.new_address_consignee_name)).setText(consignee);
        activity.findViewById(R.id.new_address_gender_female).performClick();
        // The contact pick opens the system picker (no contact comes back here); the form's taps still answer after it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.findViewById(R.id.new_address_contacts).performClick();
        // The contacts pick is awaited before it is taken off the queue. Taking it keeps it out of
        // any later started-activity check.
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        ((EditText) activity.findViewById(R.id.new_address_mobile)).setText("13900001111");

        BaiduSuggestionInfo.ResultBean place = new BaiduSuggestionInfo.ResultBean();
        place.name = "天府广场";
        place.city = "成都市";
        place.district = "青羊区";
        place.location = new PlaceResult.ResultsBean.LocationBean();
        place.location.lat = 30.6574;
        place.location.lng = 104.0657;
        // Hands the form the map screen's answer directly: REQUEST_MAP, RESULT_OK and the place
        // under KEY_ADDRESS_SEARCH.
        form.onActivityResult(NewAddressFragment.REQUEST_MAP, Activity.RESULT_OK, new Intent().putExtra("KEY_ADDRESS_SEARCH", place));
        ((EditText) activity.findViewById(R.id.new_address_door_number)).setText("3单元501");
        // the city and district found for the point are saved with it
        Field address = NewAddressFragment.class.getDeclaredField("addressInfo");
        // addressInfo is private, so reflection reads it. The wait ends once the form has set a
        // positive cityId for the picked point.
        address.setAccessible(true);
        TestApplication.waitFor(() -> ((AddressNewInfo) address.get(form)).cityId > 0);
        activity.findViewById(R.id.add_label).performClick();
        // The saved list is read only after the host finishes, which is how the save ends.
        TestApplication.waitFor(activity::isFinishing);
        // Returns the first listed address with this consignee, or throws an AssertionError naming
        // it when none matches.
        for (AddressNewInfo a : AddressModel.getAllAddress().blockingFirst().data) {
            if (consignee.equals(a.consigneeName)) return a;
        }
        throw new AssertionError("not saved: " + consignee);
    }

    @Test
    public void aNewAddressIsSavedWithThePickedPlaceAndDoorNumber() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", NewAddressFragment.class)
                .putExtra("KEY_TOOLBAR", false).putExtra("labelType", "NOLABEL");
        // the toolbar's back arrow leaves the form
        FragmentParentActivity left = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        android.view.ViewGroup bar = left.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar; the back arrow is such a child.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(left.isFinishing());
        AddressNewInfo saved = saveAddress(intent, "李女士");
        assertEquals("天府广场", saved.destination);
        assertEquals(75, saved.cityId);
        // The detail address doubles as the failure message, so a mismatch shows what was saved.
        assertTrue(saved.detailAddress, saved.detailAddress.contains("3单元501"));
    }
}
