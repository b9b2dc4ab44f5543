/*
 * Consumer bound to one HomeFragment that casts each emitted value to a List and passes it to the
 * fragment's updateMessageBadge.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class HomeListUpdateConsumer implements Consumer {

    private final HomeFragment fragment;

    private HomeListUpdateConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeFragment fragment) {
        return new HomeListUpdateConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.updateMessageBadge((List) value);
    }
}
