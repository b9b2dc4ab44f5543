/*
 * Forwards each search response, cast to ResponseJson, to the presenter's onSearchResponse along
 * with the consumer and depot id captured by create. The same captured values go with every
 * emission, and a non-ResponseJson value throws ClassCastException.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class SearchResponseConsumer implements Consumer {
    private final DrinkSearchPresenter presenter;
    private final Consumer consumer;
    private final long depotId;

    private SearchResponseConsumer(DrinkSearchPresenter presenter, Consumer consumer, long depotId) {
        this.presenter = presenter;
        this.consumer = consumer;
        this.depotId = depotId;
    }

    public static Consumer create(DrinkSearchPresenter presenter, Consumer consumer, long depotId) {
        return new SearchResponseConsumer(presenter, consumer, depotId);
    }

    @Override
    public void accept(Object responseJson) throws Exception {
        this.presenter.onSearchResponse(this.consumer, this.depotId, (ResponseJson)responseJson);
    }
}
