/*
 * Links a NumberView to the kill-item view holder. Every value change calls checkPreNum with the
 * presenter and the same NumberView captured at creation, plus the new value.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductKillViewHolder;
import com.b2c1919.app.widget.NumberView;

public final class KillQuantityListener implements NumberView.ValueChangeListener {
    private final ProductKillViewHolder holder;
    private final ProductDetailPresenter killItem;
    private final NumberView numberView;

    private KillQuantityListener(final ProductKillViewHolder holder, final ProductDetailPresenter killItem, final NumberView numberView) {
        this.holder = holder;
        this.killItem = killItem;
        this.numberView = numberView;
    }

    public static NumberView.ValueChangeListener create(ProductKillViewHolder holder, ProductDetailPresenter killItem, NumberView numberView) {
        return new KillQuantityListener(holder, killItem, numberView);
    }

    @Override
    public void onValueChanged(final int value) {
        // No bounds are checked here; the raw int goes straight through.
        holder.checkPreNum(killItem, numberView, value);
    }
}
