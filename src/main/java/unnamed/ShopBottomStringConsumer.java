/*
 * Adapts the view holder to an RxJava Consumer: each emitted value, uncast, goes to startChat
 * together with the text captured at creation.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductShopBottomViewHolder;

import io.reactivex.functions.Consumer;

public final class ShopBottomStringConsumer implements Consumer {
    private final ProductShopBottomViewHolder holder;
    private final String text;

    private ShopBottomStringConsumer(final ProductShopBottomViewHolder holder, final String text) {
        this.holder = holder;
        this.text = text;
    }

    public static Consumer create(ProductShopBottomViewHolder holder, String text) {
        return new ShopBottomStringConsumer(holder, text);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // The text is fixed per instance, so a different text needs a new consumer.
        holder.startChat(text, o);
    }
}
