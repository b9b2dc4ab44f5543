package unnamed;

import com.b2c1919.app.ui.home.drink.DepotPageChangeListener;

import io.reactivex.functions.Action;

/**
 * Rx Action that calls scrollToAvailableDepot on the held DepotPageChangeListener instance each
 * time it runs.
 */
public final class InnerActionRunner implements Action {

    private final DepotPageChangeListener fragment;

    private InnerActionRunner(DepotPageChangeListener fragment) {
        this.fragment = fragment;
    }

    public static Action create(DepotPageChangeListener fragment) {
        return new InnerActionRunner(fragment);
    }

    @Override
    public void run() throws Exception {
        this.fragment.scrollToAvailableDepot();
    }
}
