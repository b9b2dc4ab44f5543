package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Action;

/**
 * Runs when the server took the favorite change made by the add handler.
 */
public final class FavoriteAddCallback implements Action {
    private final ShopDetailActivity activity;

    private FavoriteAddCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static Action create(ShopDetailActivity activity) {
        return new FavoriteAddCallback(activity);
    }

    @Override
    public void run() throws Exception {
        activity.onFavoriteAdded();
    }
}
