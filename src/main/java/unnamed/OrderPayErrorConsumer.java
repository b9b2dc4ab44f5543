/*
 * Error callback for the cod request in payOrder: the Throwable is passed to onPayError, which
 * hands it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderPayErrorConsumer implements Consumer {
    private final OrderPayPresenter2 presenter;

    private OrderPayErrorConsumer(OrderPayPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderPayPresenter2 presenter) {
        return new OrderPayErrorConsumer(presenter);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.onPayError((Throwable) lambdaArg);
    }
}
