/*
 * Adapts the view holder to an RxJava Consumer that passes each emitted value, uncast, to
 * onCollectClick.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductShopBottomViewHolder;

import io.reactivex.functions.Consumer;

public final class ShopBottomUpdateConsumer implements Consumer {
    private final ProductShopBottomViewHolder holder;

    private ShopBottomUpdateConsumer(final ProductShopBottomViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The constructor is private; each call returns a new instance bound to the given holder.
     */
    public static Consumer create(ProductShopBottomViewHolder holder) {
        return new ShopBottomUpdateConsumer(holder);
    }

    @Override
    public void accept(final Object o) throws Exception {
        holder.onCollectClick(o);
    }
}
