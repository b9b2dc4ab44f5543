/*
 * Binds one grid cell's holder and product into a Consumer for a click stream; each emitted value
 * goes, together with both, to the static ShopDetailAdapter.onProductClick, so no adapter instance
 * is needed. The private constructor leaves create as the only way to build one.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.shop.ShopDetailAdapter;

import io.reactivex.functions.Consumer;

/**
 * Opens the product of one grid cell when it is tapped.
 */
public final class ProductClickListener implements Consumer {
    private final ProductViewHolder holder;
    private final ProductInfo product;

    private ProductClickListener(ProductViewHolder holder, ProductInfo product) {
        this.holder = holder;
        this.product = product;
    }

    public static Consumer create(ProductViewHolder holder, ProductInfo product) {
        return new ProductClickListener(holder, product);
    }

    @Override
    public void accept(Object v) throws Exception {
        ShopDetailAdapter.onProductClick(holder, product, v);
    }
}
