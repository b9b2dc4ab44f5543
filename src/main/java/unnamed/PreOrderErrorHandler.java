/*
 * Adapts an RxJava error callback into OrderSubmitViewModel.handlePreOrderError; the constructor
 * is private, and the emitted value is cast to Throwable, so any other type throws
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed pre-order request to the view model.
 */
public final class PreOrderErrorHandler implements Consumer {
    private final OrderSubmitViewModel presenter;

    private PreOrderErrorHandler(OrderSubmitViewModel presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderSubmitViewModel presenter) {
        return new PreOrderErrorHandler(presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        presenter.handlePreOrderError((Throwable) v);
    }
}
