/*
 * Error callback for WaitingDeliveryPager's first-page request. It casts the failure to Throwable
 * and passes it, with the caller's message consumer, to handleRefreshError, which emits the error
 * message and leaves the page counter as it is.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class WaitingDeliveryRefreshErrorConsumer implements Consumer {
    private final WaitingDeliveryPager presenter;
    private final Consumer consumer;

    private WaitingDeliveryRefreshErrorConsumer(WaitingDeliveryPager presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(WaitingDeliveryPager presenter, Consumer consumer) {
        return new WaitingDeliveryRefreshErrorConsumer(presenter, consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        presenter.handleRefreshError(this.consumer, (Throwable) value);
    }
}
