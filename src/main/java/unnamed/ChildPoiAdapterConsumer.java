/*
 * Consumer that pairs an adapter with one of its item holders. Each emitted value is passed,
 * together with that holder, to the adapter's onItemClick. The holder is fixed at creation and
 * cannot change, so each row needs its own consumer built through create.
 */
package unnamed;

import com.b2c1919.app.ui.address.SelectAddressMapChildPoiAdapter;
import com.b2c1919.app.ui.holder.SelectAddressMapChildItemHolder;

import io.reactivex.functions.Consumer;

public final class ChildPoiAdapterConsumer implements Consumer {
    private final SelectAddressMapChildPoiAdapter adapter;
    private final SelectAddressMapChildItemHolder holder;

    private ChildPoiAdapterConsumer(SelectAddressMapChildPoiAdapter adapter, SelectAddressMapChildItemHolder selectAddressMapChildItemHolder) {
        this.adapter = adapter;
        this.holder = selectAddressMapChildItemHolder;
    }

    public static Consumer create(SelectAddressMapChildPoiAdapter adapter, SelectAddressMapChildItemHolder selectAddressMapChildItemHolder) {
        return new ChildPoiAdapterConsumer(adapter, selectAddressMapChildItemHolder);
    }

    @Override
    public void accept(Object o) throws Exception {
        this.adapter.onItemClick(holder, o);
    }
}
