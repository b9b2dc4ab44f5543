package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.BiConsumer;

import java.util.List;

/**
 * Hands the first product page, and whether more may follow, to the activity.
 */
public final class ProductsSuccessCallback implements BiConsumer {
    private final ShopDetailActivity activity;

    private ProductsSuccessCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static BiConsumer create(ShopDetailActivity activity) {
        return new ProductsSuccessCallback(activity);
    }

    @Override
    public void accept(Object v, Object w) throws Exception {
        activity.onProductsPageLoaded((List) v, (Boolean) w);
    }
}
