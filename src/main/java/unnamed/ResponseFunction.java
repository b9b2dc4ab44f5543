/*
 * Rx Function that converts a ResponseJson into whatever CartPresenter.handleBatchDeleteResponse
 * returns. It captures only the presenter.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class ResponseFunction implements Function {
    private final CartPresenter presenter;

    private ResponseFunction(CartPresenter cartPresenter) {
        this.presenter = cartPresenter;
    }

    public static Function create(CartPresenter cartPresenter) {
        return new ResponseFunction(cartPresenter);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.presenter.handleBatchDeleteResponse((ResponseJson) obj);
    }
}
