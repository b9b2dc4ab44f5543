/*
 * Runnable that calls reloadDepots on the wrapped DrinkFragment with a LatLng fixed at creation,
 * so the call is deferred to whatever runs it.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.baidu.mapapi.model.LatLng;

public final class FragmentLocateRunnable implements Runnable {

    private final DrinkFragment fragment;

    private final LatLng latLng;

    private FragmentLocateRunnable(DrinkFragment fragment, LatLng latLng) {
        this.fragment = fragment;
        this.latLng = latLng;
    }

    public static Runnable create(DrinkFragment fragment, LatLng latLng) {
        return new FragmentLocateRunnable(fragment, latLng);
    }

    @Override
    public void run() {
        // Each run reuses the same coordinates.
        this.fragment.reloadDepots(this.latLng);
    }
}
