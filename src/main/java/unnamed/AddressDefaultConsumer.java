package unnamed;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Forwards the set-default result for one address to onDeleteSuccess. The value is cast to Boolean,
 * so other emission types fail with ClassCastException.
 */
public final class AddressDefaultConsumer implements Consumer {
    private final AddressListPresenter presenter;
    private final AddressNewInfo addressInfo;

    private AddressDefaultConsumer(AddressListPresenter presenter, AddressNewInfo addressInfo) {
        this.presenter = presenter;
        this.addressInfo = addressInfo;
    }

    public static Consumer create(AddressListPresenter presenter, AddressNewInfo addressInfo) {
        return new AddressDefaultConsumer(presenter, addressInfo);
    }

    @Override
    public void accept(Object o) throws Exception {
        DrinkShippingAddressViewHolder.onDeleteSuccess(presenter, addressInfo, (Boolean) o);
    }
}
