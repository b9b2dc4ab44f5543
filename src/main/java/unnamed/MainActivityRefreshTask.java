/*
 * Runnable bound to one MainActivity. Running it calls activity.resetExitHint, which lets that
 * reset be scheduled to happen at a later time.
 */
package unnamed;

import com.b2c1919.app.ui.home.MainActivity;

/**
 * Lambda
 */
public final class MainActivityRefreshTask implements Runnable {
    private final MainActivity activity;

    private MainActivityRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainActivityRefreshTask(activity);
    }

    @Override
    public void run() {
        activity.resetExitHint();
    }
}
