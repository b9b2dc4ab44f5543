/*
 * Runnable bound to one HomeFragment that calls the fragment's autoRefresh each time it runs.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

public final class HomeRefreshRunnable implements Runnable {

    private final HomeFragment fragment;

    private HomeRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HomeFragment fragment) {
        return new HomeRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.autoRefresh();
    }
}
