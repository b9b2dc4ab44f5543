/*
 * Consumer bound to one HomeFragment that casts each emitted value to a List and passes it,
 * together with that fragment, to the static HomeFragment.updateBrandTabs.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class HomeBannerConsumer implements Consumer {

    private final HomeFragment fragment;

    private HomeBannerConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeFragment fragment) {
        return new HomeBannerConsumer(fragment);
    }

    @Override
    public void accept(Object value) {
        HomeFragment.updateBrandTabs(fragment, (List) value);
    }
}
