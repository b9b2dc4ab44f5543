/*
 * Consumer that casts each received value to Boolean and passes it to the fragment's
 * onFamilyAddressSaved. A non-Boolean value throws ClassCastException, while a null passes through
 * the cast as null.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.AddressSearchListFragment;

import io.reactivex.functions.Consumer;

public final class AddressSearchListStateConsumer implements Consumer {
    private final AddressSearchListFragment fragment;

    private AddressSearchListStateConsumer(AddressSearchListFragment addressSearchListFragment) {
        this.fragment = addressSearchListFragment;
    }

    public static Consumer create(AddressSearchListFragment addressSearchListFragment) {
        return new AddressSearchListStateConsumer(addressSearchListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.onFamilyAddressSaved((Boolean) obj);
    }
}
