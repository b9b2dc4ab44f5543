/*
 * Consumer bound to one HomeFragment that casts each emitted value to Integer and passes it to the
 * fragment's onRefreshSignal.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

public final class HomeIntegerConsumer implements Consumer {

    private final HomeFragment fragment;

    private HomeIntegerConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeFragment fragment) {
        return new HomeIntegerConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.onRefreshSignal((Integer) value);
    }
}
