/*
 * Success handler at the end of loadCities. It pairs the presenter with the caller's consumer.
 * Each hot-city list it receives makes the presenter store and sort that list and then hand the
 * full cities list to the consumer.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

final class DeliverCitiesConsumer implements Consumer<List<CityItemInfo>> {
    private final CityListPresenter2 presenter;
    private final Consumer<List<CityItemInfo>> consumer;

    private DeliverCitiesConsumer(CityListPresenter2 presenter, Consumer<List<CityItemInfo>> consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer<List<CityItemInfo>> create(CityListPresenter2 presenter, Consumer<List<CityItemInfo>> consumer) {
        return new DeliverCitiesConsumer(presenter, consumer);
    }

    /**
     * The argument is the hot-city list from local storage, not the main city list, and it may be
     * null.
     */
    @Override public void accept(List<CityItemInfo> cityItemInfos) throws Exception {
        presenter.deliverCities(consumer, cityItemInfos);
    }
}
