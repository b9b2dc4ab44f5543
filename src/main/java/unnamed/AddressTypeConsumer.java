/*
 * RxJava consumer that casts each emitted value to DrinkAddressType and passes it to the
 * fragment's onAddressTypeLoaded. Its input type matches the success Consumer<DrinkAddressType>
 * that DrinkAddressPresenter.loadAddressType accepts.
 */
package unnamed;

import com.b2c1919.app.model.entity.DrinkAddressType;
import com.b2c1919.app.ui.home.drink.address.AddressListFragment;

import io.reactivex.functions.Consumer;

public final class AddressTypeConsumer implements Consumer {
    private final AddressListFragment fragment;

    private AddressTypeConsumer(AddressListFragment addressListFragment) {
        this.fragment = addressListFragment;
    }

    public static Consumer create(AddressListFragment addressListFragment) {
        return new AddressTypeConsumer(addressListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.onAddressTypeLoaded((DrinkAddressType) obj);
    }
}
