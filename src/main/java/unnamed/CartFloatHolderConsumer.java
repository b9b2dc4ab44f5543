/*
 * Captures an adapter and one CartViewHolder when created. Each value from the stream is then
 * passed, with that same holder, to the adapter's onDecreaseClick, so every bound holder needs its
 * own consumer.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFloatAdapter;
import com.b2c1919.app.ui.holder.CartViewHolder;

import io.reactivex.functions.Consumer;

public final class CartFloatHolderConsumer implements Consumer {

    private final CartFloatAdapter adapter;
    /**
     * Fixed at creation: if the holder object is later reused for another row, this consumer still
     * passes that same holder object.
     */
    private final CartViewHolder holder;

    private CartFloatHolderConsumer(CartFloatAdapter adapter, CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static Consumer create(CartFloatAdapter adapter, CartViewHolder holder) {
        return new CartFloatHolderConsumer(adapter, holder);
    }

    @Override
    public void accept(Object event) throws Exception {
        adapter.onDecreaseClick(holder, event);
    }
}
