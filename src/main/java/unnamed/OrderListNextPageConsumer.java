/*
 * Adapts a following-page reply of the order list into a call to
 * OrderListAllPresenter.onNextOrderPage, passing along the success consumer bound at creation; the
 * value is cast to ResponseJson, so any other type throws ClassCastException.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each following page reply, with the consumer bound at creation, to the presenter.
 */
public final class OrderListNextPageConsumer implements Consumer {
    private final OrderListAllPresenter presenter;
    private final Consumer success;

    private OrderListNextPageConsumer(OrderListAllPresenter presenter, Consumer success) {
        this.presenter = presenter;
        this.success = success;
    }

    public static Consumer create(OrderListAllPresenter presenter, Consumer success) {
        return new OrderListNextPageConsumer(presenter, success);
    }

    @Override
    public void accept(Object v) throws Exception {
        presenter.onNextOrderPage(success, (ResponseJson) v);
    }
}
