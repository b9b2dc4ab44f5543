/*
 * Success callback used by loadHotCities. It forwards the whole response to deliverHotCities,
 * which checks isOk and then passes the sorted hot cities to the wrapped consumer.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

import java.util.List;

final class HotCitiesConsumer implements Consumer<ResponseJson<List<CityItemInfo>>> {
    private final CityListPresenter2 presenter;
    private final Consumer<List<CityItemInfo>> consumer;

    private HotCitiesConsumer(CityListPresenter2 presenter, Consumer<List<CityItemInfo>> consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer<ResponseJson<List<CityItemInfo>>> create(CityListPresenter2 presenter, Consumer<List<CityItemInfo>> consumer) {
        return new HotCitiesConsumer(presenter, consumer);
    }

    /**
     * No status check happens here; a non-OK response is silently skipped inside deliverHotCities.
     */
    @Override public void accept(ResponseJson<List<CityItemInfo>> responseJson) throws Exception {
        presenter.deliverHotCities(consumer, responseJson);
    }
}
