/*
 * Success callback for the cod request in payOrder: the value is cast to ResponseJson and handled
 * by onPayCodeResponse, which emits the payment code when the response is ok.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OrderPayCodeConsumer implements Consumer {
    private final OrderPayPresenter2 presenter;

    private OrderPayCodeConsumer(OrderPayPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderPayPresenter2 presenter) {
        return new OrderPayCodeConsumer(presenter);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.onPayCodeResponse((ResponseJson) lambdaArg);
    }
}
