/*
 * Mirrors the creation and destruction of activities into ActivityStackManager; the other
 * lifecycle callbacks do nothing. It takes effect only once registered on the Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.b2c1919.app.util.ActivityStackManager;

/**
 * Keeps ActivityStackManager's list of live activities: each activity is added when created and
 * removed when destroyed.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every created activity is recorded, whatever its type.
        ActivityStackManager.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pairs with the add in onActivityCreated, so a destroyed activity no longer stays in the
        // list.
        ActivityStackManager.remove(activity);
    }
}
