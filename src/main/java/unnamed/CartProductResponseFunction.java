package unnamed;

import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

/**
 * Binds a cart and a product to each removal response. They are passed as cart, product, then
 * response. A non-ResponseJson input throws ClassCastException.
 */
final class CartProductResponseFunction implements Function {
    private final CartPresenter arg$1;
    private final CartInfo arg$2;
    private final ProductInfo arg$3;

    private CartProductResponseFunction(CartPresenter cartPresenter, CartInfo cartInfo, ProductInfo productInfo) {
        this.arg$1 = cartPresenter;
        this.arg$2 = cartInfo;
        this.arg$3 = productInfo;
    }

    public static Function lambdaFactory$(CartPresenter cartPresenter, CartInfo cartInfo, ProductInfo productInfo) {
        return new CartProductResponseFunction(cartPresenter, cartInfo, productInfo);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1.handleRemoveResponse(this.arg$2, this.arg$3, (ResponseJson) obj);
    }
}
