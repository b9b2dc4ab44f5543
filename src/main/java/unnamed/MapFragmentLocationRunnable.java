/*
 * Runnable that captures a fragment and a location result at creation and, when run, delivers that
 * location to the fragment's onLocationResult. Neither field can change, so every run repeats the
 * same call with the same location.
 */
package unnamed;

import com.b2c1919.app.ui.address.SelectAddressMapFragment;
import com.baidu.location.BDLocation;

public final  class MapFragmentLocationRunnable implements Runnable {
    private final SelectAddressMapFragment fragment;
    private final BDLocation location;

    private MapFragmentLocationRunnable(SelectAddressMapFragment selectAddressMapFragment, BDLocation bDLocation) {
        this.fragment = selectAddressMapFragment;
        this.location = bDLocation;
    }

    public static Runnable create(SelectAddressMapFragment selectAddressMapFragment, BDLocation bDLocation) {
        return new MapFragmentLocationRunnable(selectAddressMapFragment, bDLocation);
    }

    @Override
    public void run() {
        this.fragment.onLocationResult(this.location);
    }
}
