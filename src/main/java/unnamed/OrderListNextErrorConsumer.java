package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed following page, with the consumer bound at creation, to the presenter.
 */
public final class OrderListNextErrorConsumer implements Consumer {
    private final OrderListAllPresenter presenter;
    private final Consumer error;

    private OrderListNextErrorConsumer(OrderListAllPresenter presenter, Consumer error) {
        this.presenter = presenter;
        this.error = error;
    }

    public static Consumer create(OrderListAllPresenter presenter, Consumer error) {
        return new OrderListNextErrorConsumer(presenter, error);
    }

    @Override
    public void accept(Object v) throws Exception {
        presenter.onNextOrderError(error, (Throwable) v);
    }
}
