/*
 * Consumer bound to one HomeChildFragment that casts each emitted value to a List and passes it to
 * the fragment's showBrandList.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeChildFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class HomeChildListConsumer implements Consumer {

    private final HomeChildFragment fragment;

    private HomeChildListConsumer(HomeChildFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeChildFragment fragment) {
        return new HomeChildListConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.showBrandList((List) value);
    }
}
