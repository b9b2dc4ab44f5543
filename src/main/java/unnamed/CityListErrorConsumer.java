/*
 * Error handler for loadCityList: each Throwable is passed to the presenter's onLoadError, which
 * converts it and pushes it onto the presenter's error stream.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CityListErrorConsumer implements Consumer {
    private final CityListPresenter presenter;

    private CityListErrorConsumer(CityListPresenter cityListPresenter) {
        this.presenter = cityListPresenter;
    }

    public static Consumer create(CityListPresenter cityListPresenter) {
        return new CityListErrorConsumer(cityListPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.onLoadError((Throwable) obj);
    }
}
