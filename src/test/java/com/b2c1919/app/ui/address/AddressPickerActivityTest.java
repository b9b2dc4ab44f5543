package com.b2c1919.app.ui.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.holder.AddressListHeaderViewHolder;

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

    static AddressListHeaderViewHolder header(RecyclerView addresses) {
        return (AddressListHeaderViewHolder) addresses.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void pickingTheSavedHomeAddressReturnsItToTheCaller() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        AddressPickerActivity activity = Robolectric.buildActivity(AddressPickerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView addresses = list(root, AddressListAdapter.class);
        // The user's saved home address is offered as the "home" shortcut at the top.
        TestApplication.waitFor(() -> "春熙路".equals(header(addresses).phoneView.getText().toString()));
        header(addresses).dividerView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        AddressNewInfo picked = (AddressNewInfo) shadow.getResultIntent().getParcelableExtra("KEY_ADDRESS_LIST");
        assertEquals("春熙路", picked.destination);
    }
}
