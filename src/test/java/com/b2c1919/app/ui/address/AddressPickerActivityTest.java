/*
 * Walks through the address picker opened from the drink home's location card. The city label's
 * search must find cities by pinyin and by Chinese name, and clearing it must bring back the full
 * list. Picking 北京 must set the label without an uncaught crash. Tapping the home shortcut in the
 * address list's header must finish the picker with that address as its RESULT_OK extra. list
 * searches the view tree for the RecyclerView whose adapter has a given type, and header reads
 * that list's first view holder.
 */
package com.b2c1919.app.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.holder.AddressListHeaderViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.home.drink.DrinkActivityTest;
import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressPickerActivityTest {

    /**
     * Searches depth-first, children in index order, and returns the first match or null. The test
     * uses a null result to tell that the search results list has been taken off the screen.
     */
    public static RecyclerView list(View view, Class<?> adapterType) {
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AddressListHeaderViewHolder header(RecyclerView addresses) {
        // Position 0 is read as the header. The result is null while that position is not laid
        // out, and the cast throws if another holder type sits there.
        return (AddressListHeaderViewHolder) addresses.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aCityIsFoundByNameAndTheSavedHomeAddressIsReturnedToTheCaller() throws Exception {
        // Signs in by password first; the saved home address checked at the end belongs to this
        // account.
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        DrinkFragment home = DrinkActivityTest.openHome(new Intent());
        DrinkActivityTest.card(home, 0).findViewById(R.id.location_container).performClick();
        // The card starts the picker for a result. Its intent is replayed into a built
        // AddressPickerActivity so that the result the picker sets can be read back.
        Intent picker = shadowOf(home.getActivity()).getNextStartedActivityForResult().intent;
        AddressPickerActivity activity = Robolectric.buildActivity(AddressPickerActivity.class, picker).setup().get();
        View root = activity.getWindow().getDecorView();

        // The city label opens the city list; its search finds 北京, and the pick sets the label.
        TextView city = activity.findViewById(R.id.city_text);
        city.performClick();
        // The list is added at once; its cities are still loading while the keyword is typed.
        activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().executePendingTransactions();
        EditText search = activity.findViewById(R.id.search_input);
        // Full pinyin takes the place-name reading: 成都 is chengdu.
        search.setText("chengdu");
        // Both checks are needed: the results list can be attached before any row is bound, and
        // position 0 would then give null.
        TestApplication.waitFor(() -> list(root, CityListSearchAdapter.class) != null
                && list(root, CityListSearchAdapter.class).getChildCount() > 0);
        assertEquals("成都", ((SettingsViewHolder) list(root, CityListSearchAdapter.class).findViewHolderForAdapterPosition(0)).titleText.getText().toString());
        search.setText("");
        // With the results closed, the full list shows under the hot cities.
        TestApplication.waitFor(() -> list(root, CityListSearchAdapter.class) == null);
        assertTrue(UserCenterFragmentTest.find(root, "长沙") != null);
        search.setText("北京");
        TestApplication.waitFor(() -> list(root, CityListSearchAdapter.class) != null
                && list(root, CityListSearchAdapter.class).getChildCount() > 0);
        SettingsViewHolder found = (SettingsViewHolder) list(root, CityListSearchAdapter.class).findViewHolderForAdapterPosition(0);
        assertEquals("北京", found.titleText.getText().toString());
        // A crash in the click would only reach the thread's handler.
        List<Throwable> crashes = new ArrayList<>();
        // The previous default handler is saved and restored in finally, so the collector does not
        // outlive this one click, even when it throws.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ((View) found.titleText.getParent()).performClick();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing against "[]" puts any caught throwable into the failure message.
        assertEquals("[]", crashes.toString());
        TestApplication.waitFor(() -> list(root, CityListSearchAdapter.class) == null);
        assertEquals("北京", city.getText().toString());

        RecyclerView addresses = list(root, AddressListAdapter.class);
        // The user's saved home address is offered as the "home" shortcut at the top.
        TestApplication.waitFor(() -> "春熙路".equals(header(addresses).phoneView.getText().toString()));
        // Tapping the header's dividerView picks that home address and should finish the picker.
        header(addresses).dividerView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picked address comes back as a parcelable under KEY_ADDRESS_LIST, and its
        // destination must match the text the header showed.
        AddressNewInfo picked = (AddressNewInfo) shadow.getResultIntent().getParcelableExtra("KEY_ADDRESS_LIST");
        assertEquals("春熙路", picked.destination);
    }
}
