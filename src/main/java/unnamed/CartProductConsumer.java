/*
 * Captures an adapter, a product and a cart entry at creation. Each emitted value is then passed,
 * with both captured objects, to the adapter's onProductDeleteClick, so one consumer serves one
 * product row.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartAdapter;

import io.reactivex.functions.Consumer;

public final class CartProductConsumer implements Consumer {

    private final CartAdapter adapter;
    private final ProductInfo product;
    private final CartInfo cartInfo;

    private CartProductConsumer(CartAdapter adapter, ProductInfo product, CartInfo cartInfo) {
        this.adapter = adapter;
        this.product = product;
        this.cartInfo = cartInfo;
    }

    public static Consumer create(CartAdapter adapter, ProductInfo product, CartInfo cartInfo) {
        return new CartProductConsumer(adapter, product, cartInfo);
    }

    @Override
    public void accept(Object event) throws Exception {
        adapter.onProductDeleteClick(product, cartInfo, event);
    }
}
