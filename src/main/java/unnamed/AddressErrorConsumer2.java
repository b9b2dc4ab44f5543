/*
 * One shared, stateless RxJava consumer that casts each emitted value to Throwable and passes it
 * to the adapter's static onError; a value of any other type fails the cast with
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.user.address.AccountAddressListAdapter;

import io.reactivex.functions.Consumer;

public final class AddressErrorConsumer2 implements Consumer {

    private static final AddressErrorConsumer2 instance =
            new AddressErrorConsumer2();

    private AddressErrorConsumer2() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        AccountAddressListAdapter.onError((Throwable) o);
    }
}
