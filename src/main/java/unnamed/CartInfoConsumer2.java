/*
 * Captures an adapter and one CartInfo at creation. Each value from the stream is then passed,
 * with that CartInfo, to the adapter's onCartSelectClick, so each cart row needs its own consumer.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.ui.cart.CartAdapter;

import io.reactivex.functions.Consumer;

public final class CartInfoConsumer2 implements Consumer {

    private final CartAdapter adapter;
    private final CartInfo cartInfo;

    private CartInfoConsumer2(CartAdapter adapter, CartInfo cartInfo) {
        this.adapter = adapter;
        this.cartInfo = cartInfo;
    }

    public static Consumer create(CartAdapter adapter, CartInfo cartInfo) {
        return new CartInfoConsumer2(adapter, cartInfo);
    }

    @Override
    public void accept(Object event) throws Exception {
        adapter.onCartSelectClick(cartInfo, event);
    }
}
