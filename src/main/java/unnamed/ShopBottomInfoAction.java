/*
 * An RxJava Action, which takes no value, so the ProductInfo to report must be fixed when the
 * action is created.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.product.ProductShopBottomViewHolder;

import io.reactivex.functions.Action;

public final class ShopBottomInfoAction implements Action {
    private final ProductShopBottomViewHolder holder;
    private final ProductInfo info;

    private ShopBottomInfoAction(final ProductShopBottomViewHolder holder, final ProductInfo info) {
        this.holder = holder;
        this.info = info;
    }

    public static Action create(ProductShopBottomViewHolder holder, ProductInfo info) {
        return new ShopBottomInfoAction(holder, info);
    }

    @Override
    public void run() throws Exception {
        // Each run passes that same captured info to onCollectToggled, however often it fires.
        holder.onCollectToggled(info);
    }
}
