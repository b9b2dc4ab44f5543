package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Consumer;

/**
 * The header and product captured at creation go to onItemSelectClick ahead of the emitted item,
 * header first. CartHeaderAction uses the reverse order.
 */
public final class CartHeaderConsumer implements Consumer {
    private final NewCartAdapter arg$1;
    private final CartHeaderInfo arg$2;
    private final ProductInfo arg$3;

    private CartHeaderConsumer(NewCartAdapter newCartAdapter, CartHeaderInfo cartHeaderInfo, ProductInfo productInfo) {
        this.arg$1 = newCartAdapter;
        this.arg$2 = cartHeaderInfo;
        this.arg$3 = productInfo;
    }

    public static Consumer lambdaFactory$(NewCartAdapter newCartAdapter, CartHeaderInfo cartHeaderInfo, ProductInfo productInfo) {
        return new CartHeaderConsumer(newCartAdapter, cartHeaderInfo, productInfo);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.arg$1.onItemSelectClick(this.arg$2, this.arg$3, obj);
    }
}
