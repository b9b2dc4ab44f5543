/*
 * Side-effect step in the network branch of loadCities. It hands every parsed city list to
 * persistCities, which saves only non-empty lists.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

final class PersistCitiesConsumer implements Consumer<List<CityItemInfo>> {
    private final CityListPresenter2 presenter;

    private PersistCitiesConsumer(CityListPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Consumer<List<CityItemInfo>> create(CityListPresenter2 presenter) {
        return new PersistCitiesConsumer(presenter);
    }

    /**
     * Runs before the size filter, so lists that are later rejected are still saved.
     */
    @Override public void accept(List<CityItemInfo> cityItemInfos) throws Exception {
        presenter.persistCities(cityItemInfos);
    }
}
