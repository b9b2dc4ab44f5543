/*
 * Defers matching a location fix to a city. The BDLocation captured at creation goes to matchCity
 * on the bound LocationListener when the runnable runs.
 */
package unnamed;

import com.b2c1919.app.ui.address.CityListAdapter;
import com.baidu.location.BDLocation;

public final class CityLocationRunnable implements Runnable {
    private final CityListAdapter.LocationListener adapter;
    private final BDLocation location;

    private CityLocationRunnable(CityListAdapter.LocationListener callback, BDLocation location) {
        this.adapter = callback;
        // The location is held by reference, so matchCity sees the object as it is at run time.
        this.location = location;
    }

    public static Runnable create(CityListAdapter.LocationListener callback, BDLocation location) {
        return new CityLocationRunnable(callback, location);
    }

    @Override
    public void run() {
        this.adapter.matchCity(this.location);
    }
}
