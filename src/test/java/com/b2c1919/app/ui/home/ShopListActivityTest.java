/*
 * Follows a path from the drink home to a store's detail. Tapping the home's voice entry button
 * starts ShopListActivity. That list shows the stores of the map's city, and tapping the first
 * store starts StoreDetailActivity. The detail's shop name must match the emallDepotName of that
 * first list item. Each started intent is read from the previous activity's shadow and built into
 * the next activity.
 */
package com.b2c1919.app.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.address.AddressPickerActivityTest;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.home.drink.DrinkActivityTest;
import com.b2c1919.app.ui.home.drink.DrinkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    @Test
    public void storeListOpensAStoresDetail() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        // The seed user is logged in first, so the home and the store list load for that user.
        DrinkFragment home = DrinkActivityTest.openHome(new Intent());
        home.getView().findViewById(R.id.button_voice_entry).performClick();
        // getNextStartedActivity also consumes the intent, so it is read only once.
        Intent list = shadowOf(home.getActivity()).getNextStartedActivity();
        // The list's pull-to-refresh scrolls by the clock: it is set up while the clock runs.
        ActivityController<ShopListActivity> controller = Robolectric.buildActivity(ShopListActivity.class, list);
        // setup() returns its controller, which is never null, so the condition is met as soon as
        // setup has run.
        TestApplication.waitFor(() -> controller.setup() != null);
        ShopListActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // Waits until a RecyclerView backed by StoreListAdapter exists and has at least one row.
        TestApplication.waitFor(() -> AddressPickerActivityTest.list(root, StoreListAdapter.class) != null
                && AddressPickerActivityTest.list(root, StoreListAdapter.class).getAdapter().getItemCount() > 0);
        RecyclerView stores = AddressPickerActivityTest.list(root, StoreListAdapter.class);
        // The stores of the map's city (成都), not those of 北京.
        assertEquals(2, ((StoreListAdapter) stores.getAdapter()).getList().size());
        // The holder for position 0 exists because the list has been laid out inside the activity.
        stores.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());

        ActivityController<StoreDetailActivity> storeController = Robolectric.buildActivity(StoreDetailActivity.class, detail);
        TestApplication.waitFor(() -> storeController.setup() != null);
        StoreDetailActivity store = storeController.get();
        TextView name = store.findViewById(R.id.shop_name);
        TestApplication.waitFor(() -> name.getText().length() > 0);
        // The detail loads its name on its own, so the test waits for it to be non-empty before
        // comparing it with the list item.
        assertEquals(((StoreListAdapter) stores.getAdapter()).getItem(0).emallDepotName, name.getText().toString());
    }
}
