/*
 * Side-effect step in loadCityList: the winning city list is passed to findCurrentCity before the
 * hop to the main thread, so currentCity is already set when onNext runs.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CityListSelectionConsumer implements Consumer {
    private final CityListPresenter presenter;

    private CityListSelectionConsumer(CityListPresenter cityListPresenter) {
        this.presenter = cityListPresenter;
    }

    public static Consumer create(CityListPresenter cityListPresenter) {
        return new CityListSelectionConsumer(cityListPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.findCurrentCity((List) obj);
    }
}
