/*
 * RxJava error Consumer that pairs a LatLng captured at creation with each received error, cast to
 * Throwable, and passes both to the fragment's onDepotsError.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.baidu.mapapi.model.LatLng;

import io.reactivex.functions.Consumer;

public final class FragmentLatLngErrorConsumer implements Consumer {

    private final DrinkFragment fragment;

    private final LatLng latLng;

    private FragmentLatLngErrorConsumer(DrinkFragment fragment, LatLng latLng) {
        this.fragment = fragment;
        this.latLng = latLng;
    }

    public static Consumer create(DrinkFragment fragment, LatLng latLng) {
        return new FragmentLatLngErrorConsumer(fragment, latLng);
    }

    @Override
    public void accept(Object error) throws Exception {
        // Non-Throwable input throws ClassCastException instead of reaching the fragment.
        this.fragment.onDepotsError(latLng, (Throwable)error);
    }
}
