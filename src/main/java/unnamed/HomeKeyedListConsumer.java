/*
 * Consumer that stores a HomeFragment and a tempIndex string when it is created. It passes that
 * same string, with each emitted value cast to List, to the fragment's updateLocation, so every
 * emission carries the key fixed at creation.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class HomeKeyedListConsumer implements Consumer {

    private final HomeFragment fragment;
    private final String tempIndex;

    private HomeKeyedListConsumer(HomeFragment fragment, String tempIndex) {
        this.fragment = fragment;
        this.tempIndex = tempIndex;
    }

    public static Consumer create(HomeFragment fragment, String tempIndex) {
        return new HomeKeyedListConsumer(fragment, tempIndex);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.updateLocation(tempIndex, (List) value);
    }
}
