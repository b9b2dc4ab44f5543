package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;
import com.b2c1919.app.ui.holder.CartViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Captures the holder, header, product and actions at creation. onDecreaseClick receives them in
 * that order, followed by the emitted item.
 */
public final class CartHolderConsumer implements Consumer {
    private final NewCartAdapter arg$1;
    private final CartViewHolder arg$2;
    private final CartHeaderInfo arg$3;
    private final ProductInfo arg$4;
    private final CartCallbacks.CartOrderActions arg$5;

    private CartHolderConsumer(NewCartAdapter newCartAdapter, CartViewHolder cartViewHolder, CartHeaderInfo cartHeaderInfo, ProductInfo productInfo, CartCallbacks.CartOrderActions cartOrderActions) {
        this.arg$1 = newCartAdapter;
        this.arg$2 = cartViewHolder;
        this.arg$3 = cartHeaderInfo;
        this.arg$4 = productInfo;
        this.arg$5 = cartOrderActions;
    }

    public static Consumer lambdaFactory$(NewCartAdapter newCartAdapter, CartViewHolder cartViewHolder, CartHeaderInfo cartHeaderInfo, ProductInfo productInfo, CartCallbacks.CartOrderActions cartOrderActions) {
        return new CartHolderConsumer(newCartAdapter, cartViewHolder, cartHeaderInfo, productInfo, cartOrderActions);
    }

    /**
     * The emitted item is passed through untyped, so onDecreaseClick decides how to read it.
     */
    @Override
    public void accept(Object obj) throws Exception {
        this.arg$1.onDecreaseClick(this.arg$2, this.arg$3, this.arg$4, this.arg$5, obj);
    }
}
