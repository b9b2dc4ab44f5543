/*
 * Forwards each load-more response, cast to ResponseJson, to the presenter's onLoadMoreResponse
 * together with the consumer and depot id captured by create. These captured values reach the
 * presenter unchanged with every emission, and a non-ResponseJson value throws ClassCastException.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class LoadMoreResponseConsumer2 implements Consumer {
    private final DrinkSearchPresenter presenter;
    private final Consumer consumer;
    private final long depotId;

    private LoadMoreResponseConsumer2(DrinkSearchPresenter presenter, Consumer consumer, long depotId) {
        this.presenter = presenter;
        this.consumer = consumer;
        this.depotId = depotId;
    }

    public static Consumer create(DrinkSearchPresenter presenter, Consumer consumer, long depotId) {
        return new LoadMoreResponseConsumer2(presenter, consumer, depotId);
    }

    @Override
    public void accept(Object responseJson) throws Exception {
        this.presenter.onLoadMoreResponse(this.consumer, this.depotId, (ResponseJson)responseJson);
    }
}
