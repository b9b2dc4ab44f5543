/*
 * Success callback for WaitingDeliveryPager's next-page request. It casts the result to
 * ResponseJson and passes it, with the caller's list consumer, to handleLoadMoreResponse, which
 * rejects non-ok responses, records the server's page and emits the items.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class WaitingDeliveryLoadMoreResponseConsumer implements Consumer {
    private final WaitingDeliveryPager presenter;
    private final Consumer consumer;

    private WaitingDeliveryLoadMoreResponseConsumer(WaitingDeliveryPager presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(WaitingDeliveryPager presenter, Consumer consumer) {
        return new WaitingDeliveryLoadMoreResponseConsumer(presenter, consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        presenter.handleLoadMoreResponse(this.consumer, (ResponseJson) value);
    }
}
