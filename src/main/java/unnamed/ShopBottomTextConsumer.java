/*
 * Adapts the view holder to an RxJava Consumer that casts each emitted value to String and passes
 * it to bindChatClick.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductShopBottomViewHolder;

import io.reactivex.functions.Consumer;

public final class ShopBottomTextConsumer implements Consumer {
    private final ProductShopBottomViewHolder holder;

    private ShopBottomTextConsumer(final ProductShopBottomViewHolder holder) {
        this.holder = holder;
    }

    public static Consumer create(ProductShopBottomViewHolder holder) {
        return new ShopBottomTextConsumer(holder);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A null value passes the cast; a non-String throws ClassCastException.
        holder.bindChatClick((String) o);
    }
}
