package unnamed;

import com.b2c1919.app.ui.product.ProductKillViewHolder;
import com.b2c1919.app.widget.NumberView;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted value, uncast, to onBuyClick along with the view and item captured at
 * creation. The holder stays reachable for as long as this is subscribed.
 */
public final class KillStatusConsumer implements Consumer {
    private final ProductKillViewHolder holder;
    private final NumberView view;
    private final ProductDetailPresenter killItem;

    private KillStatusConsumer(final ProductKillViewHolder holder, final NumberView view, final ProductDetailPresenter killItem) {
        this.holder = holder;
        this.view = view;
        this.killItem = killItem;
    }

    public static Consumer create(ProductKillViewHolder holder, NumberView view, ProductDetailPresenter killItem) {
        return new KillStatusConsumer(holder, view, killItem);
    }

    @Override
    public void accept(final Object o) throws Exception {
        holder.onBuyClick(view, killItem, o);
    }
}
