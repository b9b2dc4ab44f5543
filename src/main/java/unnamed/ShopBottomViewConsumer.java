/*
 * Adapts the view holder to an RxJava Consumer: each emitted value, uncast, goes to
 * onAddToCartClick along with the NumberView captured at creation.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductShopBottomViewHolder;
import com.b2c1919.app.widget.NumberView;

import io.reactivex.functions.Consumer;

public final class ShopBottomViewConsumer implements Consumer {
    private final ProductShopBottomViewHolder holder;
    private final NumberView view;

    private ShopBottomViewConsumer(final ProductShopBottomViewHolder holder, final NumberView view) {
        this.holder = holder;
        this.view = view;
    }

    public static Consumer create(ProductShopBottomViewHolder holder, NumberView view) {
        return new ShopBottomViewConsumer(holder, view);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // The same NumberView is passed on every emission, so whatever it shows at that moment
        // goes along with the value.
        holder.onAddToCartClick(view, o);
    }
}
