package unnamed;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.drink.order.address.AddressListAdapter;
import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Rx callback that hands the save result to DrinkShippingAddressViewHolder.openEditPage without a
 * cast. It also passes the presenter, address and adapter captured when it was created.
 */
public final class AddressSaveConsumer implements Consumer {
    private final AddressListPresenter presenter;
    private final AddressNewInfo addressInfo;
    private final AddressListAdapter adapter;

    private AddressSaveConsumer(AddressListPresenter presenter,
            AddressNewInfo addressInfo,
            AddressListAdapter adapter) {
        this.presenter = presenter;
        this.addressInfo = addressInfo;
        this.adapter = adapter;
    }

    public static Consumer create(AddressListPresenter presenter,
            AddressNewInfo addressInfo,
            AddressListAdapter adapter) {
        return new AddressSaveConsumer(presenter, addressInfo, adapter);
    }

    @Override
    public void accept(Object o) throws Exception {
        DrinkShippingAddressViewHolder.openEditPage(presenter, addressInfo, adapter, o);
    }
}
