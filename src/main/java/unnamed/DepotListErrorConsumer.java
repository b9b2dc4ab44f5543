/*
 * Error callback: each value is cast to Throwable and passed to the DepotAdapter's onSelectError.
 * A value that is not a Throwable makes accept throw ClassCastException instead.
 */
package unnamed;

import com.b2c1919.app.ui.home.fragment.DepotListFragment;

import io.reactivex.functions.Consumer;

public final class DepotListErrorConsumer implements Consumer {
    private final DepotListFragment.DepotAdapter adapter;

    private DepotListErrorConsumer(DepotListFragment.DepotAdapter depotAdapter) {
        this.adapter = depotAdapter;
    }

    public static Consumer create(DepotListFragment.DepotAdapter depotAdapter) {
        return new DepotListErrorConsumer(depotAdapter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.adapter.onSelectError((Throwable) obj);
    }
}
