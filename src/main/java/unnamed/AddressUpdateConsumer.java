/*
 * Binds one address row's holder, presenter and address into an Rx Consumer so that an
 * asynchronous result reaches the row that started the request.
 */
package unnamed;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Forwards the set-default result to the holder's onSelectResult with the presenter and
 * address captured at creation. Non-Boolean emissions fail the cast.
 */
public final class AddressUpdateConsumer implements Consumer {
    /**
     * The holder the call returns to; addressInfo, not the holder's current data, identifies which
     * address the result is for.
     */
    private final DrinkShippingAddressViewHolder holder;
    private final AddressListPresenter presenter;
    private final AddressNewInfo addressInfo;

    private AddressUpdateConsumer(DrinkShippingAddressViewHolder holder,
            AddressListPresenter presenter, AddressNewInfo addressInfo) {
        this.holder = holder;
        this.presenter = presenter;
        this.addressInfo = addressInfo;
    }

    /**
     * Returns a new instance on each call, so each request carries its own address.
     */
    public static Consumer create(DrinkShippingAddressViewHolder holder,
            AddressListPresenter presenter, AddressNewInfo addressInfo) {
        return new AddressUpdateConsumer(holder, presenter, addressInfo);
    }

    @Override
    public void accept(Object o) throws Exception {
        holder.onSelectResult(presenter, addressInfo, (Boolean) o);
    }
}
