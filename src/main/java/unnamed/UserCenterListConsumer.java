/*
 * Delivers a List emitted by an RxJava stream to the fragment's onDataLoaded. The cast to a raw
 * List checks only the container and not its elements, so element types are left to the fragment.
 */
package unnamed;

import com.b2c1919.app.ui.home.usercenter.UserCenterFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class UserCenterListConsumer implements Consumer {
    private final UserCenterFragment fragment;

    private UserCenterListConsumer(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(UserCenterFragment fragment) {
        return new UserCenterListConsumer(fragment);
    }

    @Override
    public void accept(Object list) throws Exception {
        fragment.onDataLoaded((List) list);
    }
}
