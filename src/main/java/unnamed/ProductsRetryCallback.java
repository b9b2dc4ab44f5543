package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.BiConsumer;

import java.util.List;

/**
 * Hands a following product page, and whether more may follow, to the activity.
 */
public final class ProductsRetryCallback implements BiConsumer {
    private final ShopDetailActivity activity;

    private ProductsRetryCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static BiConsumer create(ShopDetailActivity activity) {
        return new ProductsRetryCallback(activity);
    }

    @Override
    public void accept(Object v, Object w) throws Exception {
        activity.onProductsLoaded((List) v, (Boolean) w);
    }
}
