/*
 * RxJava Consumer that casts each emitted value to DrinkParamsContainer and passes it, after a
 * LatLng captured at creation, to the fragment's onDepotsLoaded.
 */
package unnamed;

import com.b2c1919.app.model.entity.DrinkParamsContainer;
import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.baidu.mapapi.model.LatLng;

import io.reactivex.functions.Consumer;

public final class FragmentParamsConsumer implements Consumer {

    private final DrinkFragment fragment;

    private final LatLng latLng;

    private FragmentParamsConsumer(DrinkFragment fragment, LatLng latLng) {
        this.fragment = fragment;
        this.latLng = latLng;
    }

    public static Consumer create(DrinkFragment fragment, LatLng latLng) {
        return new FragmentParamsConsumer(fragment, latLng);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The captured coordinates go first, so the fragment receives the location alongside the
        // emitted container.
        this.fragment.onDepotsLoaded(this.latLng, (DrinkParamsContainer)value);
    }
}
