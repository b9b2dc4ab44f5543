/*
 * A Runnable whose run calls the fragment's refreshHeader. The refresh task differs only in
 * calling refreshData instead.
 */
package unnamed;

import com.b2c1919.app.ui.home.usercenter.UserCenterFragment;

public final class UserCenterReloadTask implements Runnable {
    private final UserCenterFragment fragment;

    private UserCenterReloadTask(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(UserCenterFragment fragment) {
        return new UserCenterReloadTask(fragment);
    }

    @Override
    public void run() {
        fragment.refreshHeader();
    }
}
