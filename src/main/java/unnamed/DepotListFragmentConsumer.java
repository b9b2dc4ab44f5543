package unnamed;

import com.b2c1919.app.ui.home.fragment.DepotListFragment;

import io.reactivex.functions.Consumer;

/**
 * Stateless, so one instance is shared. Every value goes unchanged to the static onCloseClick.
 */
public final class DepotListFragmentConsumer implements Consumer {
    private static final DepotListFragmentConsumer INSTANCE = new DepotListFragmentConsumer();

    private DepotListFragmentConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        DepotListFragment.onCloseClick(obj);
    }
}
