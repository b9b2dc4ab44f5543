/*
 * Consumer that stores a load listener, a product view holder and that row's product when it is
 * created. On each emission it calls onProductLoaded with all three plus the emitted value, so an
 * asynchronous result reaches the row and product it was requested for.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.holder.ProductViewHolder;

import io.reactivex.functions.Consumer;

final class ProductItemConsumer implements Consumer {

    private final BrandPromotionHost.ProductLoadListener listener;
    private final ProductViewHolder holder;
    private final ProductInfo product;

    private ProductItemConsumer(BrandPromotionHost.ProductLoadListener listener, ProductViewHolder holder, ProductInfo product) {
        this.listener = listener;
        this.holder = holder;
        this.product = product;
    }

    public static Consumer create(BrandPromotionHost.ProductLoadListener listener, ProductViewHolder holder, ProductInfo product) {
        return new ProductItemConsumer(listener, holder, product);
    }

    @Override
    public void accept(Object value) throws Exception {
        listener.onProductLoaded(holder, product, value);
    }
}
