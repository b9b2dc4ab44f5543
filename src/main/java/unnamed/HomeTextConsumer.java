/*
 * Consumer bound to one HomeFragment that passes each emitted value, without casting, to the
 * fragment's onSecKillClick.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

public final class HomeTextConsumer implements Consumer {

    private final HomeFragment fragment;

    private HomeTextConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeFragment fragment) {
        return new HomeTextConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.onSecKillClick(value);
    }
}
