/*
 * Error callback for WaitingDeliveryPager's next-page request. It casts the failure to Throwable
 * and passes it, with the caller's message consumer, to handleLoadMoreError, which steps the page
 * counter back by one before emitting the message.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class WaitingDeliveryLoadMoreErrorConsumer implements Consumer {
    private final WaitingDeliveryPager presenter;
    private final Consumer consumer;

    private WaitingDeliveryLoadMoreErrorConsumer(WaitingDeliveryPager presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(WaitingDeliveryPager presenter, Consumer consumer) {
        return new WaitingDeliveryLoadMoreErrorConsumer(presenter, consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        presenter.handleLoadMoreError(this.consumer, (Throwable) value);
    }
}
