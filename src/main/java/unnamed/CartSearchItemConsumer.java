/*
 * Consumer bound at creation to one search adapter and one product; every emission calls the
 * adapter's openProductDetail with that product and the emitted value.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartSearchAdapter;

import io.reactivex.functions.Consumer;

public final class CartSearchItemConsumer implements Consumer {
    private final CartSearchAdapter adapter;
    private final ProductInfo productInfo;

    private CartSearchItemConsumer(CartSearchAdapter cartSearchAdapter, ProductInfo productInfo) {
        this.adapter = cartSearchAdapter;
        this.productInfo = productInfo;
    }

    public static Consumer create(CartSearchAdapter cartSearchAdapter, ProductInfo productInfo) {
        return new CartSearchItemConsumer(cartSearchAdapter, productInfo);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The emitted value is passed on uncast, and the product is always the one fixed at
        // creation, whatever is emitted.
        this.adapter.openProductDetail(this.productInfo, obj);
    }
}
