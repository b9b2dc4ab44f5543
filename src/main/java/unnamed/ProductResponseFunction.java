/*
 * Rx Function that maps a ResponseJson to the result of CartPresenter.handleSetCartResponse,
 * supplying the ProductInfo captured at creation.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class ProductResponseFunction implements Function {
    private final CartPresenter presenter;
    private final ProductInfo productInfo;

    private ProductResponseFunction(CartPresenter cartPresenter, ProductInfo productInfo) {
        this.presenter = cartPresenter;
        this.productInfo = productInfo;
    }

    public static Function create(CartPresenter cartPresenter, ProductInfo productInfo) {
        return new ProductResponseFunction(cartPresenter, productInfo);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The ResponseJson cast throws ClassCastException if the upstream emits another type, and
        // handleSetCartResponse is then not called.
        return this.presenter.handleSetCartResponse(this.productInfo, (ResponseJson) obj);
    }
}
