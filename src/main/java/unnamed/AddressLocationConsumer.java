package unnamed;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Forwards a location-check result to onDeleteClick with the address and coordinates captured
 * at creation. The check always refers to those final latitude and longitude values.
 */
public final class AddressLocationConsumer implements Consumer {
    private final AddressListPresenter presenter;
    private final AddressNewInfo addressInfo;
    private final double latitude;
    private final double longitude;

    private AddressLocationConsumer(AddressListPresenter presenter, AddressNewInfo addressInfo,
            double latitude, double longitude) {
        this.presenter = presenter;
        this.addressInfo = addressInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Consumer create(AddressListPresenter presenter, AddressNewInfo addressInfo,
            double latitude, double longitude) {
        return new AddressLocationConsumer(presenter, addressInfo, latitude, longitude);
    }

    @Override
    public void accept(Object o) throws Exception {
        DrinkShippingAddressViewHolder.onDeleteClick(presenter, addressInfo, latitude, longitude, o);
    }
}
