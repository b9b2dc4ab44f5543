/*
 * Captures an adapter, a CartViewHolder, a product and a cart entry at creation. Each emitted
 * value is passed with all three captured objects to the adapter's onProductClick, in the order
 * holder, product, cartInfo, event. create takes product before cartInfo, unlike the decrease
 * consumer, so callers must watch the order.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartAdapter;
import com.b2c1919.app.ui.holder.CartViewHolder;

import io.reactivex.functions.Consumer;

public final class CartViewHolderCartInfoConsumer implements Consumer {

    private final CartAdapter adapter;
    private final CartViewHolder holder;
    private final ProductInfo product;
    private final CartInfo cartInfo;

    private CartViewHolderCartInfoConsumer(CartAdapter adapter, CartViewHolder holder, ProductInfo product, CartInfo
        cartInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
        this.cartInfo = cartInfo;
    }

    public static Consumer create(CartAdapter adapter, CartViewHolder holder, ProductInfo product, CartInfo
        cartInfo) {
        return new CartViewHolderCartInfoConsumer(adapter, holder, product, cartInfo);
    }

    @Override
    public void accept(Object event) throws Exception {
        adapter.onProductClick(holder, product, cartInfo, event);
    }
}
