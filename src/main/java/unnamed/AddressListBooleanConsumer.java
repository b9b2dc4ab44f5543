/*
 * RxJava consumer that casts each emitted value to Boolean and passes it to the fragment's
 * onCompanyAddressSaved. A value of any other type makes accept throw a ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.AddressListFragment;

import io.reactivex.functions.Consumer;

public final class AddressListBooleanConsumer implements Consumer {
    private final AddressListFragment fragment;

    private AddressListBooleanConsumer(AddressListFragment addressListFragment) {
        this.fragment = addressListFragment;
    }

    public static Consumer create(AddressListFragment addressListFragment) {
        return new AddressListBooleanConsumer(addressListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.onCompanyAddressSaved((Boolean) obj);
    }
}
