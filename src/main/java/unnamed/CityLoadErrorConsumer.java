/*
 * Error handler for the loadCities pipeline. It carries the presenter and the caller's consumer so
 * that a failure can still deliver the previously loaded cities through deliverCachedOrError.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CityLoadErrorConsumer implements Consumer<Throwable> {
    private final CityListPresenter2 presenter;
    private final Consumer<List<CityItemInfo>> consumer;

    private CityLoadErrorConsumer(CityListPresenter2 presenter, Consumer<List<CityItemInfo>> consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer<Throwable> create(CityListPresenter2 presenter, Consumer<List<CityItemInfo>> consumer) {
        return new CityLoadErrorConsumer(presenter, consumer);
    }

    /**
     * Receives errors from the local read, the network request, the non-OK check in
     * toCityObservable, and the hot-city read.
     */
    @Override public void accept(Throwable throwable) throws Exception {
        presenter.deliverCachedOrError(consumer, throwable);
    }
}
