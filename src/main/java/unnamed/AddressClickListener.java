/*
 * Click listener that fixes a row's holder, default flag, presenter and address at creation and
 * forwards each click, with the clicked view, to the holder's onItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

public final class AddressClickListener implements View.OnClickListener {
    private final DrinkShippingAddressViewHolder holder;
    /**
     * Copied when the listener is made; a later change to the row's default state is not seen
     * unless a new listener is created.
     */
    private final boolean isDefault;
    private final AddressListPresenter presenter;
    private final AddressNewInfo addressInfo;

    private AddressClickListener(DrinkShippingAddressViewHolder holder, boolean isDefault,
                                 AddressListPresenter presenter, AddressNewInfo addressInfo) {
        this.holder = holder;
        this.isDefault = isDefault;
        this.presenter = presenter;
        this.addressInfo = addressInfo;
    }

    /**
     * Creates a new listener on each call, so a rebound row needs a fresh one to carry its new
     * address.
     */
    public static View.OnClickListener create(DrinkShippingAddressViewHolder holder, boolean isDefault,
                                              AddressListPresenter presenter,
                                              AddressNewInfo addressInfo) {
        return new AddressClickListener(holder, isDefault, presenter, addressInfo);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(isDefault, presenter, addressInfo, v);
    }
}
