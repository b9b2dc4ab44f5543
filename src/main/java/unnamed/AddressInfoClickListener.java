/*
 * Click listener bound to one address row. It keeps the adapter and the AddressInfo it was created
 * with. On each click it passes both, together with the clicked view, to the adapter's
 * onAddressItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.ui.home.drink.address.AddressListAdapter;

public final class AddressInfoClickListener implements View.OnClickListener {
    private final AddressListAdapter adapter;
    private final AddressInfo addressInfo;

    private AddressInfoClickListener(AddressListAdapter addressListAdapter, AddressInfo addressInfo) {
        this.adapter = addressListAdapter;
        this.addressInfo = addressInfo;
    }

    public static View.OnClickListener create(AddressListAdapter addressListAdapter, AddressInfo addressInfo) {
        return new AddressInfoClickListener(addressListAdapter, addressInfo);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onAddressItemClick(this.addressInfo, view);
    }
}
