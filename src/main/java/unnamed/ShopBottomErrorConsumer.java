/*
 * Suited to the error slot of an RxJava subscribe: each value is cast to Throwable and handed to
 * the holder's onError.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductShopBottomViewHolder;

import io.reactivex.functions.Consumer;

public final class ShopBottomErrorConsumer implements Consumer {
    private final ProductShopBottomViewHolder holder;

    private ShopBottomErrorConsumer(final ProductShopBottomViewHolder holder) {
        this.holder = holder;
    }

    public static Consumer create(ProductShopBottomViewHolder holder) {
        return new ShopBottomErrorConsumer(holder);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A value that is not a Throwable fails the cast with ClassCastException.
        holder.onError((Throwable) o);
    }
}
