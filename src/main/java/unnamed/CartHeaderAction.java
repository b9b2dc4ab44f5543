package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Action;

/**
 * An Action takes no input, so each run removes the captured product under the captured header.
 * Here the product comes before the header, unlike the consumers.
 */
public final class CartHeaderAction implements Action {
    private final NewCartAdapter arg$1;
    private final ProductInfo arg$2;
    private final CartHeaderInfo arg$3;

    private CartHeaderAction(NewCartAdapter newCartAdapter, ProductInfo productInfo, CartHeaderInfo cartHeaderInfo) {
        this.arg$1 = newCartAdapter;
        this.arg$2 = productInfo;
        this.arg$3 = cartHeaderInfo;
    }

    public static Action lambdaFactory$(NewCartAdapter newCartAdapter, ProductInfo productInfo, CartHeaderInfo cartHeaderInfo) {
        return new CartHeaderAction(newCartAdapter, productInfo, cartHeaderInfo);
    }

    @Override
    public void run() throws Exception {
        this.arg$1.removeAreaProduct(this.arg$2, this.arg$3);
    }
}
