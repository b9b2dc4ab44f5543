/*
 * Adapts an RxJava success callback into OrderSubmitViewModel.handleOrderingResponse, passing each
 * emitted value cast to ResponseJson; create is the only way to build one, and a value of another
 * type throws ClassCastException.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each ordering reply to the view model.
 */
public final class OrderingSuccessHandler implements Consumer {
    private final OrderSubmitViewModel presenter;

    private OrderingSuccessHandler(OrderSubmitViewModel presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderSubmitViewModel presenter) {
        return new OrderingSuccessHandler(presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        presenter.handleOrderingResponse((ResponseJson) v);
    }
}
