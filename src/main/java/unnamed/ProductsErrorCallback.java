package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands the error text of a failed first page to the activity.
 */
public final class ProductsErrorCallback implements Consumer {
    private final ShopDetailActivity activity;

    private ProductsErrorCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ShopDetailActivity activity) {
        return new ProductsErrorCallback(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onProductsError((String) v);
    }
}
