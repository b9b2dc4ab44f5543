/*
 * RxJava mapping function that fixes a latitude and longitude when it is created. It maps each
 * CityItemInfo item through the presenter's mapCityItem using those same coordinates, so every
 * item in the stream is mapped against one point.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;

import io.reactivex.functions.Function;

final class CityItemMapper implements Function {
    private final DrinkPresenter presenter;
    private final double latitude;
    private final double longitude;

    private CityItemMapper(DrinkPresenter drinkPresenter, double latitude, double longitude) {
        this.presenter = drinkPresenter;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Function create(DrinkPresenter drinkPresenter, double latitude, double longitude) {
        return new CityItemMapper(drinkPresenter, latitude, longitude);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.presenter.mapCityItem(this.latitude, this.longitude, (CityItemInfo) obj);
    }
}
