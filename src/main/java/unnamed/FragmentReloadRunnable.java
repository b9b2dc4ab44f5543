package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

/**
 * Runnable that calls requestLocation on the fragment, the same call FragmentRefreshRunnable
 * makes.
 */
public final class FragmentReloadRunnable implements Runnable {

    private final DrinkFragment fragment;

    private FragmentReloadRunnable(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(DrinkFragment fragment) {
        return new FragmentReloadRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.requestLocation();
    }
}
