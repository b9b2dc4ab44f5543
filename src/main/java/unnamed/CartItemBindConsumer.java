/*
 * Rx Consumer that pairs a list position and a view holder with each emitted value and passes all
 * three to EmptyCartAdapter.onProductClick.
 */
package unnamed;

import com.b2c1919.app.ui.cart.EmptyCartAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;

import io.reactivex.functions.Consumer;

public final class CartItemBindConsumer implements Consumer {
    private final EmptyCartAdapter adapter;
    /**
     * Stored as a primitive copy at creation. If the adapter's items move later, this consumer
     * still reports the original position.
     */
    private final int position;
    private final BaseViewHolder holder;

    private CartItemBindConsumer(EmptyCartAdapter emptyCartAdapter, int position, BaseViewHolder baseViewHolder) {
        this.adapter = emptyCartAdapter;
        this.position = position;
        this.holder = baseViewHolder;
    }

    public static Consumer create(EmptyCartAdapter emptyCartAdapter, int position, BaseViewHolder baseViewHolder) {
        return new CartItemBindConsumer(emptyCartAdapter, position, baseViewHolder);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.adapter.onProductClick(this.position, this.holder, obj);
    }
}
