/*
 * RxJava consumer that casts each emitted value to String and passes it to the fragment's
 * onLoadFailed. A null value casts without error, so it reaches the fragment as null.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.AddressListFragment;

import io.reactivex.functions.Consumer;

public final class AddressListTextConsumer implements Consumer {
    private final AddressListFragment fragment;

    private AddressListTextConsumer(AddressListFragment addressListFragment) {
        this.fragment = addressListFragment;
    }

    public static Consumer create(AddressListFragment addressListFragment) {
        return new AddressListTextConsumer(addressListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.onLoadFailed((String) obj);
    }
}
