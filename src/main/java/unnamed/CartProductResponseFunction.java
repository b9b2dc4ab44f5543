/*
 * Rx Function that maps a ResponseJson to the result of CartPresenter.handleRemoveResponse. It
 * supplies the cart and product captured at creation, so the handler knows which item the response
 * concerns.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class CartProductResponseFunction implements Function {
    private final CartPresenter presenter;
    private final CartInfo cart;
    private final ProductInfo product;

    private CartProductResponseFunction(CartPresenter cartPresenter, CartInfo cartInfo, ProductInfo productInfo) {
        this.presenter = cartPresenter;
        this.cart = cartInfo;
        this.product = productInfo;
    }

    public static Function create(CartPresenter cartPresenter, CartInfo cartInfo, ProductInfo productInfo) {
        return new CartProductResponseFunction(cartPresenter, cartInfo, productInfo);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // A non-ResponseJson input throws ClassCastException here. Inside an operator such as map,
        // that exception reaches subscribers as an error signal.
        return this.presenter.handleRemoveResponse(this.cart, this.product, (ResponseJson) obj);
    }
}
