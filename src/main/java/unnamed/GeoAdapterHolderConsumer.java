/*
 * Binds a geo adapter to one item holder. Each emitted object becomes a call to the adapter's
 * onItemClick for that holder, so one instance is needed for each holder it serves.
 */
package unnamed;

import com.b2c1919.app.ui.address.SelectAddressMapChildGeoAdapter;
import com.b2c1919.app.ui.holder.SelectAddressMapChildItemHolder;

import io.reactivex.functions.Consumer;

public final class GeoAdapterHolderConsumer implements Consumer<Object> {
    private final SelectAddressMapChildGeoAdapter adapter;
    private final SelectAddressMapChildItemHolder holder;

    private GeoAdapterHolderConsumer(SelectAddressMapChildGeoAdapter adapter, SelectAddressMapChildItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static Consumer<Object> create(SelectAddressMapChildGeoAdapter adapter, SelectAddressMapChildItemHolder holder) {
        return new GeoAdapterHolderConsumer(adapter, holder);
    }

    /**
     * The value is typed as Object and passed on unchanged, whatever the emitting source produces.
     */
    @Override public void accept(Object o) throws Exception {
        adapter.onItemClick(holder, o);
    }
}
