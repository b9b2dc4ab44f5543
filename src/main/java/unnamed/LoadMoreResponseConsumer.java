/*
 * Success callback for OrderDeliveryPager's next-page request. It casts the result to ResponseJson
 * and passes it, with the caller's list consumer, to handleLoadMoreResponse, which checks the
 * status, stores the returned page and emits the items.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class LoadMoreResponseConsumer implements Consumer {
    private final OrderDeliveryPager presenter;
    private final Consumer consumer;

    private LoadMoreResponseConsumer(OrderDeliveryPager presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(OrderDeliveryPager presenter, Consumer consumer) {
        return new LoadMoreResponseConsumer(presenter, consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        presenter.handleLoadMoreResponse(this.consumer, (ResponseJson) value);
    }
}
