/*
 * Consumer bound to one HomeFragment that casts each emitted value to String and passes it to the
 * fragment's setSearchText.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

public final class HomeStringConsumer implements Consumer {

    private final HomeFragment fragment;

    private HomeStringConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeFragment fragment) {
        return new HomeStringConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.setSearchText((String) value);
    }
}
