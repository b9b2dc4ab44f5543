/*
 * Runnable that captures a StoreDetailActivity and a BDLocation when it is created. When run, it
 * calls activity.handleLocation with that fixed location, so the location is handled later on
 * whichever thread runs the task.
 */
package unnamed;

import com.b2c1919.app.ui.home.StoreDetailActivity;
import com.baidu.location.BDLocation;

/**
 * Lambda
 */
public final class StoreDetailLocationTask implements Runnable {
    private final StoreDetailActivity activity;
    private final BDLocation location;

    private StoreDetailLocationTask(StoreDetailActivity activity, BDLocation location) {
        this.activity = activity;
        this.location = location;
    }

    public static Runnable create(StoreDetailActivity activity, BDLocation location) {
        return new StoreDetailLocationTask(activity, location);
    }

    @Override
    public void run() {
        activity.handleLocation(location);
    }
}
