/*
 * RxJava consumer that casts each emitted value to Boolean and passes it to the fragment's
 * onFamilyAddressSaved. A value of any other type makes accept throw a ClassCastException before
 * the fragment is called.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.AddressListFragment;

import io.reactivex.functions.Consumer;

public final class AddressListFlagConsumer implements Consumer {
    private final AddressListFragment fragment;

    private AddressListFlagConsumer(AddressListFragment addressListFragment) {
        this.fragment = addressListFragment;
    }

    public static Consumer create(AddressListFragment addressListFragment) {
        return new AddressListFlagConsumer(addressListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.onFamilyAddressSaved((Boolean) obj);
    }
}
