/*
 * Adapter used by CityListPresenter2.loadCities in a doOnNext step, so the first city list that
 * passes the size filter is stored in the presenter before hot cities are fetched.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ApplyCitiesConsumer implements Consumer<List<CityItemInfo>> {
    private final CityListPresenter2 presenter;

    private ApplyCitiesConsumer(CityListPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Consumer<List<CityItemInfo>> create(CityListPresenter2 presenter) {
        return new ApplyCitiesConsumer(presenter);
    }

    /**
     * Runs before the observeOn step in loadCities, so it is not guaranteed to run on the main
     * thread.
     */
    @Override public void accept(List<CityItemInfo> cityItemInfos) throws Exception {
        presenter.applyCityList(cityItemInfos);
    }
}
