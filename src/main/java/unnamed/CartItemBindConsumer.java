package unnamed;

import com.b2c1919.app.ui.cart.EmptyCartAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Position and holder are captured at creation. A holder rebound to another position needs a new
 * consumer, or clicks report the old index.
 */
public final class CartItemBindConsumer implements Consumer {
    private final EmptyCartAdapter arg$1;
    private final int arg$2;
    private final BaseViewHolder arg$3;

    private CartItemBindConsumer(EmptyCartAdapter emptyCartAdapter, int i, BaseViewHolder baseViewHolder) {
        this.arg$1 = emptyCartAdapter;
        this.arg$2 = i;
        this.arg$3 = baseViewHolder;
    }

    public static Consumer create(EmptyCartAdapter emptyCartAdapter, int i, BaseViewHolder baseViewHolder) {
        return new CartItemBindConsumer(emptyCartAdapter, i, baseViewHolder);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.arg$1.onProductClick(this.arg$2, this.arg$3, obj);
    }
}
