/*
 * Pairs the presenter with the caller's error consumer for a first-page request: each Throwable it
 * accepts goes to onOrderListError, which forwards only the message. Unlike the next-page path,
 * the page counter is left alone.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderListErrorConsumer implements Consumer {
    private final OrderListAllPresenter presenter;
    private final Consumer consumer;

    private OrderListErrorConsumer(OrderListAllPresenter presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(OrderListAllPresenter presenter, Consumer consumer) {
        return new OrderListErrorConsumer(presenter, consumer);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.onOrderListError(consumer, (Throwable) lambdaArg);
    }
}
