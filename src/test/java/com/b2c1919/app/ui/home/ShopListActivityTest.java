package com.b2c1919.app.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    static RecyclerView list(View view, Class<?> adapterType) {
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

    @Test
    public void storeListOpensAStoresDetail() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestApplication.waitFor(() -> list(root, StoreListAdapter.class) != null
                && list(root, StoreListAdapter.class).getAdapter().getItemCount() > 0);
        RecyclerView stores = list(root, StoreListAdapter.class);
        stores.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());

        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
        TextView name = store.findViewById(R.id.shop_name);
        TestApplication.waitFor(() -> name.getText().length() > 0);
        assertEquals(((StoreListAdapter) stores.getAdapter()).getItem(0).emallDepotName, name.getText().toString());
    }
}
