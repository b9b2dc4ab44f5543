/*
 * Runnable that hands a BDLocation captured at creation to the DrinkFragment's handleLocation when
 * run, deferring that call to whatever executes it.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.baidu.location.BDLocation;

public final class FragmentLocationRunnable implements Runnable {

    private final DrinkFragment fragment;

    private final BDLocation location;

    private FragmentLocationRunnable(DrinkFragment fragment, BDLocation location) {
        this.fragment = fragment;
        // Held as given; each run passes this same object.
        this.location = location;
    }

    public static Runnable create(DrinkFragment fragment, BDLocation location) {
        return new FragmentLocationRunnable(fragment, location);
    }

    @Override
    public void run() {
        this.fragment.handleLocation(location);
    }
}
