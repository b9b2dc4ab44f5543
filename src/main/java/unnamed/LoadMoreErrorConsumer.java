/*
 * Error callback for OrderDeliveryPager's next-page request. It casts the failure to Throwable and
 * passes it, with the caller's message consumer, to handleLoadMoreError, which steps the page
 * counter back.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoadMoreErrorConsumer implements Consumer {
    private final OrderDeliveryPager presenter;
    private final Consumer consumer;

    private LoadMoreErrorConsumer(OrderDeliveryPager presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(OrderDeliveryPager presenter, Consumer consumer) {
        return new LoadMoreErrorConsumer(presenter, consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        presenter.handleLoadMoreError(this.consumer, (Throwable) value);
    }
}
