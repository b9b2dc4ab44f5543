/*
 * Click listener that holds only the address list adapter. Any click on the view it is attached to
 * calls the adapter's onCompanyAddressEdit with that view; it captures no row data.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.address.AddressListAdapter;

public final class CompanyAddressEditClickListener implements View.OnClickListener {
    private final AddressListAdapter adapter;

    private CompanyAddressEditClickListener(AddressListAdapter addressListAdapter) {
        this.adapter = addressListAdapter;
    }

    public static View.OnClickListener create(AddressListAdapter addressListAdapter) {
        return new CompanyAddressEditClickListener(addressListAdapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onCompanyAddressEdit(view);
    }
}
