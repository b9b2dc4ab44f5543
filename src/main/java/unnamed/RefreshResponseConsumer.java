/*
 * Success callback for OrderDeliveryPager's first-page request. It casts the result to
 * ResponseJson and passes it, with the caller's list consumer, to handleRefreshResponse, which
 * rejects non-ok responses, records the server's page and emits the items.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RefreshResponseConsumer implements Consumer {
    private final OrderDeliveryPager presenter;
    private final Consumer consumer;

    private RefreshResponseConsumer(OrderDeliveryPager presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(OrderDeliveryPager presenter, Consumer consumer) {
        return new RefreshResponseConsumer(presenter, consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        presenter.handleRefreshResponse(this.consumer, (ResponseJson) value);
    }
}
