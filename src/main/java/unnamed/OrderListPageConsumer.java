/*
 * Binds the caller's success consumer to a first-page response: accept casts the value to
 * ResponseJson and lets onOrderListPage check it, update the page counter and pass the items on.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OrderListPageConsumer implements Consumer {
    private final OrderListAllPresenter presenter;
    private final Consumer consumer;

    private OrderListPageConsumer(OrderListAllPresenter presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(OrderListAllPresenter presenter, Consumer consumer) {
        return new OrderListPageConsumer(presenter, consumer);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.onOrderListPage(consumer, (ResponseJson) lambdaArg);
    }
}
