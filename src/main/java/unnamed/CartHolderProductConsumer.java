/*
 * Binds a CartHolder and a ProductInfo at creation. Each emitted value is passed with both to the
 * static CartAdapter.openCartProductDetail, so no adapter instance is kept, only the holder and
 * the product chosen when the row was bound.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartAdapter;
import com.b2c1919.app.ui.holder.CartHolder;

import io.reactivex.functions.Consumer;

public final class CartHolderProductConsumer implements Consumer {

    private final CartHolder holder;
    private final ProductInfo product;

    private CartHolderProductConsumer(CartHolder holder, ProductInfo product) {
        this.holder = holder;
        this.product = product;
    }

    public static Consumer create(CartHolder holder, ProductInfo product) {
        return new CartHolderProductConsumer(holder, product);
    }

    @Override
    public void accept(Object event) throws Exception {
        CartAdapter.openCartProductDetail(holder, product, event);
    }
}
