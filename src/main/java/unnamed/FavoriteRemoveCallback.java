package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Action;

/**
 * Runs when the server took the favorite change made by the remove handler.
 */
public final class FavoriteRemoveCallback implements Action {
    private final ShopDetailActivity activity;

    private FavoriteRemoveCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static Action create(ShopDetailActivity activity) {
        return new FavoriteRemoveCallback(activity);
    }

    @Override
    public void run() throws Exception {
        activity.onFavoriteRemoved();
    }
}
