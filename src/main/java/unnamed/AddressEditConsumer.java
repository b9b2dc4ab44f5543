package unnamed;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Calls onCheckedChange on the holder it was created with. isDefault is a copy taken at creation,
 * so a later change to the row's default state is not seen here.
 */
public final class AddressEditConsumer implements Consumer {
    private final DrinkShippingAddressViewHolder holder;
    private final boolean isDefault;
    private final AddressListPresenter presenter;
    private final AddressNewInfo addressInfo;

    private AddressEditConsumer(DrinkShippingAddressViewHolder holder, boolean isDefault,
            AddressListPresenter presenter, AddressNewInfo addressInfo) {
        this.holder = holder;
        this.isDefault = isDefault;
        this.presenter = presenter;
        this.addressInfo = addressInfo;
    }

    public static Consumer create(DrinkShippingAddressViewHolder holder, boolean isDefault,
            AddressListPresenter presenter, AddressNewInfo addressInfo) {
        return new AddressEditConsumer(holder, isDefault, presenter, addressInfo);
    }

    @Override
    public void accept(Object o) throws Exception {
        holder.onCheckedChange(isDefault, presenter, addressInfo, o);
    }
}
