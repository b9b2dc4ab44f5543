/*
 * Casts each emitted value to UserInfo and passes it to the fragment's onUserInfoLoaded. A value
 * of another type fails the cast before it reaches the fragment.
 */
package unnamed;

import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragment;

import io.reactivex.functions.Consumer;

public final class UserInfoConsumer implements Consumer {
    private final UserCenterFragment fragment;

    private UserInfoConsumer(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(UserCenterFragment fragment) {
        return new UserInfoConsumer(fragment);
    }

    @Override
    public void accept(Object userInfo) throws Exception {
        fragment.onUserInfoLoaded((UserInfo) userInfo);
    }
}
