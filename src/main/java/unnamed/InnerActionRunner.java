package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment$1;

import io.reactivex.functions.Action;

/**
 * Rx Action that calls scrollToAvailableDepot on the held DrinkFragment$1 instance each time it
 * runs.
 */
public final class InnerActionRunner implements Action {

    private final DrinkFragment$1 fragment;

    private InnerActionRunner(DrinkFragment$1 fragment) {
        this.fragment = fragment;
    }

    public static Action create(DrinkFragment$1 fragment) {
        return new InnerActionRunner(fragment);
    }

    @Override
    public void run() throws Exception {
        this.fragment.scrollToAvailableDepot();
    }
}
