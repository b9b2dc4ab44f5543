/*
 * Passes an emitted HashMap to the fragment's onWhiteBarStatusLoaded. The cast requires a HashMap
 * specifically, so any other Map implementation throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.home.usercenter.UserCenterFragment;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class UserCenterMapConsumer implements Consumer {
    private final UserCenterFragment fragment;

    private UserCenterMapConsumer(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(UserCenterFragment fragment) {
        return new UserCenterMapConsumer(fragment);
    }

    @Override
    public void accept(Object map) throws Exception {
        fragment.onWhiteBarStatusLoaded((HashMap) map);
    }
}
