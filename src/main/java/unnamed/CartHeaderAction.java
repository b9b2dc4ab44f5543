/*
 * Rx Action that takes no input and, when run, calls NewCartAdapter.removeAreaProduct with the
 * product and header captured at creation.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Action;

public final class CartHeaderAction implements Action {
    private final NewCartAdapter adapter;
    private final ProductInfo product;
    private final CartHeaderInfo header;

    private CartHeaderAction(NewCartAdapter newCartAdapter, ProductInfo productInfo, CartHeaderInfo cartHeaderInfo) {
        this.adapter = newCartAdapter;
        this.product = productInfo;
        this.header = cartHeaderInfo;
    }

    /**
     * The product and header are fixed here, so every run of the returned Action targets the same
     * pair, however many times it is invoked.
     */
    public static Action create(NewCartAdapter newCartAdapter, ProductInfo productInfo, CartHeaderInfo cartHeaderInfo) {
        return new CartHeaderAction(newCartAdapter, productInfo, cartHeaderInfo);
    }

    @Override
    public void run() throws Exception {
        this.adapter.removeAreaProduct(this.product, this.header);
    }
}
