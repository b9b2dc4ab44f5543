/*
 * Adapts the view holder to an RxJava Consumer that casts each emitted value to Boolean and passes
 * it to updateCollectState.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductShopBottomViewHolder;

import io.reactivex.functions.Consumer;

public final class ShopBottomVisibilityConsumer implements Consumer {
    private final ProductShopBottomViewHolder holder;

    private ShopBottomVisibilityConsumer(final ProductShopBottomViewHolder holder) {
        this.holder = holder;
    }

    public static Consumer create(ProductShopBottomViewHolder holder) {
        return new ShopBottomVisibilityConsumer(holder);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A non-Boolean value fails the cast with ClassCastException; a null passes the cast
        // unchanged.
        holder.updateCollectState((Boolean) o);
    }
}
