/*
 * Captures an adapter, a CartViewHolder, a cart entry and a product. Each emitted value is then
 * passed to the adapter's onProductDecreaseClick as holder, cartInfo, product, event. Here create
 * takes cartInfo before product, the reverse of the product-click consumer.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartAdapter;
import com.b2c1919.app.ui.holder.CartViewHolder;

import io.reactivex.functions.Consumer;

public final class CartViewHolderProductConsumer implements Consumer {

    private final CartAdapter adapter;
    private final CartViewHolder holder;
    private final CartInfo cartInfo;
    private final ProductInfo product;

    private CartViewHolderProductConsumer(CartAdapter adapter, CartViewHolder holder, CartInfo cartInfo, ProductInfo
        product) {
        this.adapter = adapter;
        this.holder = holder;
        this.cartInfo = cartInfo;
        this.product = product;
    }

    public static Consumer create(CartAdapter adapter, CartViewHolder holder, CartInfo cartInfo, ProductInfo
        product) {
        return new CartViewHolderProductConsumer(adapter, holder, cartInfo, product);
    }

    @Override
    public void accept(Object event) throws Exception {
        adapter.onProductDecreaseClick(holder, cartInfo, product, event);
    }
}
