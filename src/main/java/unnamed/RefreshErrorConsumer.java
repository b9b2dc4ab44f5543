/*
 * Error callback for OrderDeliveryPager's first-page request. It casts the failure to Throwable
 * and passes it, with the caller's message consumer, to handleRefreshError, which emits the error
 * message and leaves the page counter unchanged.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RefreshErrorConsumer implements Consumer {
    private final OrderDeliveryPager presenter;
    private final Consumer consumer;

    private RefreshErrorConsumer(OrderDeliveryPager presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(OrderDeliveryPager presenter, Consumer consumer) {
        return new RefreshErrorConsumer(presenter, consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        presenter.handleRefreshError(this.consumer, (Throwable) value);
    }
}
