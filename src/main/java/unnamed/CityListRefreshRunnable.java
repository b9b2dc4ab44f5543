/*
 * Wraps the bound adapter's refreshLocation call as a Runnable, so that it can be handed to
 * anything that runs Runnables.
 */
package unnamed;

import com.b2c1919.app.ui.address.CityListAdapter;

/**
 * Calls the adapter's refreshLocation on whichever thread executes this runnable.
 */
public final class CityListRefreshRunnable implements Runnable {
    private final CityListAdapter adapter;

    private CityListRefreshRunnable(CityListAdapter cityListAdapter) {
        this.adapter = cityListAdapter;
    }

    public static Runnable create(CityListAdapter cityListAdapter) {
        return new CityListRefreshRunnable(cityListAdapter);
    }

    @Override
    public void run() {
        // Nothing is checked before the call, so the adapter captured at creation must still be
        // usable when the runnable runs.
        this.adapter.refreshLocation();
    }
}
