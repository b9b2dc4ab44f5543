/*
 * Adapts an RxJava error callback into OrderSubmitViewModel.handleOrderingError; the constructor
 * is private, and the emitted value is cast to Throwable, so any other type throws
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed ordering request to the view model.
 */
public final class OrderingErrorHandler implements Consumer {
    private final OrderSubmitViewModel presenter;

    private OrderingErrorHandler(OrderSubmitViewModel presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderSubmitViewModel presenter) {
        return new OrderingErrorHandler(presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        presenter.handleOrderingError((Throwable) v);
    }
}
