/*
 * Success callback for WaitingDeliveryPager's first-page request. It casts the result to
 * ResponseJson and passes it, with the caller's list consumer, to handleRefreshResponse, which
 * rejects non-ok responses, records the server's page and emits the items.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class WaitingDeliveryRefreshResponseConsumer implements Consumer {
    private final WaitingDeliveryPager presenter;
    private final Consumer consumer;

    private WaitingDeliveryRefreshResponseConsumer(WaitingDeliveryPager presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(WaitingDeliveryPager presenter, Consumer consumer) {
        return new WaitingDeliveryRefreshResponseConsumer(presenter, consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        presenter.handleRefreshResponse(this.consumer, (ResponseJson) value);
    }
}
