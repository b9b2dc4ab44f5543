/*
 * Click listener that holds only the address list adapter. Any click on the view it is attached to
 * calls the adapter's onFamilyAddressEdit with that view; it captures no row data.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.address.AddressListAdapter;

public final class FamilyAddressEditClickListener implements View.OnClickListener {
    private final AddressListAdapter adapter;

    private FamilyAddressEditClickListener(AddressListAdapter addressListAdapter) {
        this.adapter = addressListAdapter;
    }

    public static View.OnClickListener create(AddressListAdapter addressListAdapter) {
        return new FamilyAddressEditClickListener(addressListAdapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onFamilyAddressEdit(view);
    }
}
