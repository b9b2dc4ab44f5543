/*
 * Wraps the fragment's refreshData as a Runnable so it can be posted or scheduled. Each run calls
 * refreshData once with no arguments.
 */
package unnamed;

import com.b2c1919.app.ui.home.usercenter.UserCenterFragment;

public final class UserCenterRefreshTask implements Runnable {
    private final UserCenterFragment fragment;

    private UserCenterRefreshTask(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(UserCenterFragment fragment) {
        return new UserCenterRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.refreshData();
    }
}
