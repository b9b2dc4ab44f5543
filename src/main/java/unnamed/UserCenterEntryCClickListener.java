/*
 * Forwards a click, with the clicked view, to onEntryC of the
 * UserCenterAdapter.UserCenterHeaderHolder given at creation. The sibling entry listeners differ
 * only in which holder method they call.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.usercenter.UserCenterAdapter;

public final class UserCenterEntryCClickListener implements View.OnClickListener {
    private final UserCenterAdapter.UserCenterHeaderHolder target;

    private UserCenterEntryCClickListener(UserCenterAdapter.UserCenterHeaderHolder target) {
        this.target = target;
    }

    public static View.OnClickListener create(UserCenterAdapter.UserCenterHeaderHolder target) {
        return new UserCenterEntryCClickListener(target);
    }

    @Override
    public void onClick(View view) {
        target.onEntryC(view);
    }
}
