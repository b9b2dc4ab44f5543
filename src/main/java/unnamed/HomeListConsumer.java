/*
 * Consumer bound to one HomeFragment that casts each emitted value to a List and passes it to the
 * fragment's onDepotsLoaded.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class HomeListConsumer implements Consumer {

    private final HomeFragment fragment;

    private HomeListConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeFragment fragment) {
        return new HomeListConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.onDepotsLoaded((List) value);
    }
}
