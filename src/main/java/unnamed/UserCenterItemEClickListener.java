/*
 * Sends a click, with its view, to onItemE of the UserCenterAdapter.ServiceSectionHolder captured
 * at creation. The other item listeners have the same shape and call a different holder method.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.usercenter.UserCenterAdapter;

public final class UserCenterItemEClickListener implements View.OnClickListener {
    private final UserCenterAdapter.ServiceSectionHolder target;

    private UserCenterItemEClickListener(UserCenterAdapter.ServiceSectionHolder target) {
        this.target = target;
    }

    public static View.OnClickListener create(UserCenterAdapter.ServiceSectionHolder target) {
        return new UserCenterItemEClickListener(target);
    }

    @Override
    public void onClick(View view) {
        target.onItemE(view);
    }
}
