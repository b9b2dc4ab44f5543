package unnamed;

import com.b2c1919.app.ui.address.CityListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Casts each value to a raw List for onCitiesUpdated. A non-List value throws, and element types
 * go unchecked.
 */
public final class CityListUpdateConsumer implements Consumer {
    private final CityListFragment fragment;

    private CityListUpdateConsumer(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }

    public static Consumer create(CityListFragment cityListFragment) {
        return new CityListUpdateConsumer(cityListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.onCitiesUpdated((List) obj);
    }
}
