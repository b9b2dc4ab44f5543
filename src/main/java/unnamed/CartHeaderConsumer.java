/*
 * Rx Consumer that forwards each emitted value to NewCartAdapter.onItemSelectClick, together with
 * the header and product fixed at creation.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Consumer;

public final class CartHeaderConsumer implements Consumer {
    private final NewCartAdapter adapter;
    private final CartHeaderInfo header;
    private final ProductInfo product;

    private CartHeaderConsumer(NewCartAdapter newCartAdapter, CartHeaderInfo cartHeaderInfo, ProductInfo productInfo) {
        this.adapter = newCartAdapter;
        this.header = cartHeaderInfo;
        this.product = productInfo;
    }

    public static Consumer create(NewCartAdapter newCartAdapter, CartHeaderInfo cartHeaderInfo, ProductInfo productInfo) {
        return new CartHeaderConsumer(newCartAdapter, cartHeaderInfo, productInfo);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The header goes before the product here, and the factory takes them in that order too.
        // The emitted value is appended last without inspection or cast.
        this.adapter.onItemSelectClick(this.header, this.product, obj);
    }
}
