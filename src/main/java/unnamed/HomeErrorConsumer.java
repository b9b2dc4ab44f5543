/*
 * Consumer bound to one HomeFragment that casts each emitted value to Throwable and passes it to
 * the fragment's hideMessageBadge.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

public final class HomeErrorConsumer implements Consumer {

    private final HomeFragment fragment;

    private HomeErrorConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeFragment fragment) {
        return new HomeErrorConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.hideMessageBadge((Throwable) value);
    }
}
