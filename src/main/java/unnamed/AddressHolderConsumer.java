/*
 * Pairs an address list adapter with one view holder, so that each value the RxJava stream emits
 * is handed, together with that holder, to the adapter's selectAddress.
 */
package unnamed;

import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.user.address.AccountAddressListAdapter;

import io.reactivex.functions.Consumer;

public final class AddressHolderConsumer implements Consumer {

    private final AccountAddressListAdapter adapter;
    private final BaseViewHolder holder;

    private AddressHolderConsumer(AccountAddressListAdapter adapter,
                                  BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static Consumer of(AccountAddressListAdapter adapter, BaseViewHolder holder) {
        return new AddressHolderConsumer(adapter, holder);
    }

    /**
     * The holder used is the one captured at creation; it is not looked up again when the value
     * arrives.
     */
    @Override
    public void accept(Object o) throws Exception {
        adapter.selectAddress(holder, o);
    }
}
