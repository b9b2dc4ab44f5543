/*
 * Binds a view holder and its product at creation. Each emitted value is then handed, together
 * with both, to CartAdapter.openProductDetail.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartAdapter;
import com.b2c1919.app.ui.holder.ProductViewHolder;

import io.reactivex.functions.Consumer;

public final class ProductCartConsumer implements Consumer {
    private final ProductViewHolder holder;
    private final ProductInfo info;

    private ProductCartConsumer(ProductViewHolder holder, ProductInfo info) {
        this.holder = holder;
        this.info = info;
    }

    public static Consumer create(ProductViewHolder holder, ProductInfo info) {
        return new ProductCartConsumer(holder, info);
    }

    @Override
    public void accept(Object v) throws Exception {
        // The value is passed on without a cast, so its expected type is whatever
        // openProductDetail accepts.
        CartAdapter.openProductDetail(holder, info, v);
    }
}
