/*
 * RxJava BiConsumer that combines two runtime values with a latitude and longitude captured at
 * creation, calling the fragment's onParamsLoaded with the coordinates first, then the first value
 * as PublicParams and the second as CityItemInfo.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.model.entity.PublicParams;
import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.BiConsumer;

public final class FragmentCityBiConsumer implements BiConsumer {

    private final DrinkFragment fragment;

    private final double latitude;

    private final double longitude;

    private FragmentCityBiConsumer(DrinkFragment fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static BiConsumer create(DrinkFragment fragment, double latitude, double longitude) {
        return new FragmentCityBiConsumer(fragment, latitude, longitude);
    }

    @Override
    public void accept(Object params, Object city) throws Exception {
        // Argument order matters: params before city; either failing its cast throws
        // ClassCastException.
        this.fragment.onParamsLoaded(this.latitude, this.longitude,
                (PublicParams)params, (CityItemInfo)city);
    }
}
