package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

/**
 * Runnable that calls requestLocation on the fragment each time it runs.
 */
public final class FragmentRefreshRunnable implements Runnable {

    private final DrinkFragment fragment;

    private FragmentRefreshRunnable(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(DrinkFragment fragment) {
        return new FragmentRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.requestLocation();
    }
}
