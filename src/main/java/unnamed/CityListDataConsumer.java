/*
 * Consumer that casts each emitted value to a raw List and passes it to
 * CityListFragment.onCitiesLoaded. The cast is unchecked, so element types are not verified here.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.CityListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CityListDataConsumer implements Consumer {
    private final CityListFragment fragment;

    private CityListDataConsumer(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }

    public static Consumer create(CityListFragment cityListFragment) {
        return new CityListDataConsumer(cityListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.onCitiesLoaded((List) obj);
    }
}
