/*
 * Error callback for the balance payment request: the Throwable goes to onBalancePayError and from
 * there to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderPayStatusErrorConsumer implements Consumer {
    private final OrderPayPresenter2 presenter;

    private OrderPayStatusErrorConsumer(OrderPayPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderPayPresenter2 presenter) {
        return new OrderPayStatusErrorConsumer(presenter);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.onBalancePayError((Throwable) lambdaArg);
    }
}
