/*
 * Rx Consumer that binds one cart row's context and, for each emitted value, hands that context
 * plus the value to NewCartAdapter.onIncreaseClick. The context is the adapter, product, group
 * header holder, row holder, header data and order actions. All six references are final, so every
 * event reaches the adapter with the objects captured at creation.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;
import com.b2c1919.app.ui.holder.CartGroupHeaderHolder;
import com.b2c1919.app.ui.holder.CartViewHolder;

import io.reactivex.functions.Consumer;

public final class CartGroupConsumer implements Consumer {
    private final NewCartAdapter adapter;
    private final ProductInfo product;
    private final CartGroupHeaderHolder headerHolder;
    private final CartViewHolder holder;
    private final CartHeaderInfo header;
    private final CartCallbacks.CartOrderActions actions;

    private CartGroupConsumer(NewCartAdapter newCartAdapter, ProductInfo productInfo, CartGroupHeaderHolder cartGroupHeaderHolder, CartViewHolder cartViewHolder, CartHeaderInfo cartHeaderInfo, CartCallbacks.CartOrderActions cartOrderActions) {
        this.adapter = newCartAdapter;
        this.product = productInfo;
        this.headerHolder = cartGroupHeaderHolder;
        this.holder = cartViewHolder;
        this.header = cartHeaderInfo;
        this.actions = cartOrderActions;
    }

    /**
     * Each call builds a new instance. The parameters are in the same order onIncreaseClick takes
     * them, minus the trailing emitted value.
     */
    public static Consumer create(NewCartAdapter newCartAdapter, ProductInfo productInfo, CartGroupHeaderHolder cartGroupHeaderHolder, CartViewHolder cartViewHolder, CartHeaderInfo cartHeaderInfo, CartCallbacks.CartOrderActions cartOrderActions) {
        return new CartGroupConsumer(newCartAdapter, productInfo, cartGroupHeaderHolder, cartViewHolder, cartHeaderInfo, cartOrderActions);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The emitted value is passed last, untyped and unchecked; its meaning comes from whatever
        // source this consumer is subscribed to.
        this.adapter.onIncreaseClick(this.product, this.headerHolder, this.holder, this.header, this.actions, obj);
    }
}
