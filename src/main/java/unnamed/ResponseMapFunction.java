/*
 * Rx Function that maps each ResponseJson to the result of CartPresenter.handleCartResponse. The
 * presenter is its only captured state.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class ResponseMapFunction implements Function {
    private final CartPresenter presenter;

    private ResponseMapFunction(CartPresenter cartPresenter) {
        this.presenter = cartPresenter;
    }

    public static Function create(CartPresenter cartPresenter) {
        return new ResponseMapFunction(cartPresenter);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.presenter.handleCartResponse((ResponseJson) obj);
    }
}
