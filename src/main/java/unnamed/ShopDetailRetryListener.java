package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands the error text of a failed following page to the activity.
 */
public final class ShopDetailRetryListener implements Consumer {
    private final ShopDetailActivity activity;

    private ShopDetailRetryListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ShopDetailActivity activity) {
        return new ShopDetailRetryListener(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onLoadMoreError((String) v);
    }
}
