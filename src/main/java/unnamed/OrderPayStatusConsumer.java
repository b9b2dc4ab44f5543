/*
 * Success callback for the balance payment request: the value is cast to ResponseJson and handled
 * by onBalancePayResponse, which forwards the order info to createOrderCallback.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OrderPayStatusConsumer implements Consumer {
    private final OrderPayPresenter2 presenter;

    private OrderPayStatusConsumer(OrderPayPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderPayPresenter2 presenter) {
        return new OrderPayStatusConsumer(presenter);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.onBalancePayResponse((ResponseJson) lambdaArg);
    }
}
