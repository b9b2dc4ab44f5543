/*
 * Success callback for a depot selection: each emitted value is passed, uncast, to the
 * DepotAdapter's onSelectSuccess. Its counterpart DepotListErrorConsumer sends failures to
 * onSelectError.
 */
package unnamed;

import com.b2c1919.app.ui.home.fragment.DepotListFragment;

import io.reactivex.functions.Consumer;

public final class DepotListAdapterConsumer implements Consumer {
    private final DepotListFragment.DepotAdapter adapter;

    private DepotListAdapterConsumer(DepotListFragment.DepotAdapter depotAdapter) {
        this.adapter = depotAdapter;
    }

    public static Consumer create(DepotListFragment.DepotAdapter depotAdapter) {
        return new DepotListAdapterConsumer(depotAdapter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.adapter.onSelectSuccess(obj);
    }
}
