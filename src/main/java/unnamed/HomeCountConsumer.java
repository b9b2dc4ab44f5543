/*
 * Consumer bound to one HomeFragment that passes each emitted value, without casting, to the
 * fragment's openDrawer.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

public final class HomeCountConsumer implements Consumer {

    private final HomeFragment fragment;

    private HomeCountConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeFragment fragment) {
        return new HomeCountConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.openDrawer(value);
    }
}
