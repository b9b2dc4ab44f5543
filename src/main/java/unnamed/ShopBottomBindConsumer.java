/*
 * Adapts the view holder to an RxJava Consumer that passes each emitted value, uncast, to
 * onCartClick.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductShopBottomViewHolder;

import io.reactivex.functions.Consumer;

public final class ShopBottomBindConsumer implements Consumer {
    private final ProductShopBottomViewHolder holder;

    private ShopBottomBindConsumer(final ProductShopBottomViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The constructor is private, so each holder gets its consumer only through this factory.
     */
    public static Consumer create(ProductShopBottomViewHolder holder) {
        return new ShopBottomBindConsumer(holder);
    }

    @Override
    public void accept(final Object o) throws Exception {
        holder.onCartClick(o);
    }
}
