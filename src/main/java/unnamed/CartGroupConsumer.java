package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;
import com.b2c1919.app.ui.holder.CartGroupHeaderHolder;
import com.b2c1919.app.ui.holder.CartViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Captures six values for onIncreaseClick. They are passed as product, group header holder, item
 * holder, header, actions, then the emitted item.
 */
public final class CartGroupConsumer implements Consumer {
    private final NewCartAdapter arg$1;
    private final ProductInfo arg$2;
    private final CartGroupHeaderHolder arg$3;
    private final CartViewHolder arg$4;
    private final CartHeaderInfo arg$5;
    private final CartCallbacks.CartOrderActions arg$6;

    private CartGroupConsumer(NewCartAdapter newCartAdapter, ProductInfo productInfo, CartGroupHeaderHolder cartGroupHeaderHolder, CartViewHolder cartViewHolder, CartHeaderInfo cartHeaderInfo, CartCallbacks.CartOrderActions cartOrderActions) {
        this.arg$1 = newCartAdapter;
        this.arg$2 = productInfo;
        this.arg$3 = cartGroupHeaderHolder;
        this.arg$4 = cartViewHolder;
        this.arg$5 = cartHeaderInfo;
        this.arg$6 = cartOrderActions;
    }

    public static Consumer lambdaFactory$(NewCartAdapter newCartAdapter, ProductInfo productInfo, CartGroupHeaderHolder cartGroupHeaderHolder, CartViewHolder cartViewHolder, CartHeaderInfo cartHeaderInfo, CartCallbacks.CartOrderActions cartOrderActions) {
        return new CartGroupConsumer(newCartAdapter, productInfo, cartGroupHeaderHolder, cartViewHolder, cartHeaderInfo, cartOrderActions);
    }

    /**
     * The product comes first here, while the decrease consumer puts the holder first. Keep each
     * call's argument order matched to its method.
     */
    @Override
    public void accept(Object obj) throws Exception {
        this.arg$1.onIncreaseClick(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, obj);
    }
}
