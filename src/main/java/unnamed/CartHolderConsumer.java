/*
 * Rx Consumer that sends each emitted value to NewCartAdapter.onDecreaseClick, along with the row
 * holder, header, product and order actions captured when it was made. It keeps no state beyond
 * those final references, so one instance can serve repeated events.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;
import com.b2c1919.app.ui.holder.CartViewHolder;

import io.reactivex.functions.Consumer;

public final class CartHolderConsumer implements Consumer {
    private final NewCartAdapter adapter;
    private final CartViewHolder holder;
    private final CartHeaderInfo header;
    private final ProductInfo product;
    private final CartCallbacks.CartOrderActions actions;

    private CartHolderConsumer(NewCartAdapter newCartAdapter, CartViewHolder cartViewHolder, CartHeaderInfo cartHeaderInfo, ProductInfo productInfo, CartCallbacks.CartOrderActions cartOrderActions) {
        this.adapter = newCartAdapter;
        this.holder = cartViewHolder;
        this.header = cartHeaderInfo;
        this.product = productInfo;
        this.actions = cartOrderActions;
    }

    /**
     * The parameter order here (holder, header, product, actions) matches onDecreaseClick. It
     * differs from the order CartGroupConsumer uses for onIncreaseClick.
     */
    public static Consumer create(NewCartAdapter newCartAdapter, CartViewHolder cartViewHolder, CartHeaderInfo cartHeaderInfo, ProductInfo productInfo, CartCallbacks.CartOrderActions cartOrderActions) {
        return new CartHolderConsumer(newCartAdapter, cartViewHolder, cartHeaderInfo, productInfo, cartOrderActions);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The emitted value is passed as the final argument unchanged and without a cast.
        this.adapter.onDecreaseClick(this.holder, this.header, this.product, this.actions, obj);
    }
}
