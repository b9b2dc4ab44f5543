/*
 * Holds the same three captured objects as the delete consumer but routes each emitted value to
 * the adapter's onProductSelectClick, in the argument order product, cartInfo, event.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartAdapter;

import io.reactivex.functions.Consumer;

public final class CartProductInfoConsumer implements Consumer {

    private final CartAdapter adapter;
    private final ProductInfo product;
    private final CartInfo cartInfo;

    private CartProductInfoConsumer(CartAdapter adapter, ProductInfo product, CartInfo cartInfo) {
        this.adapter = adapter;
        this.product = product;
        this.cartInfo = cartInfo;
    }

    public static Consumer create(CartAdapter adapter, ProductInfo product, CartInfo cartInfo) {
        return new CartProductInfoConsumer(adapter, product, cartInfo);
    }

    @Override
    public void accept(Object event) throws Exception {
        adapter.onProductSelectClick(product, cartInfo, event);
    }
}
