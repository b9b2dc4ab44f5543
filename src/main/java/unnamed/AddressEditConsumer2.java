/*
 * Binds an address list adapter to one address entry, so that each value an RxJava stream emits is
 * passed, together with that entry, to the adapter's openEditAddress.
 */
package unnamed;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.user.address.AccountAddressListAdapter;

import io.reactivex.functions.Consumer;

public final class AddressEditConsumer2 implements Consumer {

    private final AccountAddressListAdapter adapter;
    private final AddressNewInfo info;

    private AddressEditConsumer2(AccountAddressListAdapter adapter,
                                 AddressNewInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    /**
     * A new consumer is built per entry; the adapter and entry are fixed at creation, so every
     * emission reuses the same pair.
     */
    public static Consumer of(AccountAddressListAdapter adapter, AddressNewInfo info) {
        return new AddressEditConsumer2(adapter, info);
    }

    @Override
    public void accept(Object o) throws Exception {
        adapter.openEditAddress(info, o);
    }
}
