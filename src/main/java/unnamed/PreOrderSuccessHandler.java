/*
 * Adapts an RxJava success callback into OrderSubmitViewModel.handlePreOrderResponse, passing each
 * emitted value cast to ResponseJson; create is the only way to build one, and a value of another
 * type throws ClassCastException.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each pre-order quote to the view model.
 */
public final class PreOrderSuccessHandler implements Consumer {
    private final OrderSubmitViewModel presenter;

    private PreOrderSuccessHandler(OrderSubmitViewModel presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderSubmitViewModel presenter) {
        return new PreOrderSuccessHandler(presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        presenter.handlePreOrderResponse((ResponseJson) v);
    }
}
