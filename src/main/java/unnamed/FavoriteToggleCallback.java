/*
 * RxJava Action bound to one ShopDetailActivity; each run calls the activity's toggleFavoriteFlag
 * and passes no value.
 */
package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Action;

/**
 * Runs when the server took the favorite toggle.
 */
public final class FavoriteToggleCallback implements Action {
    private final ShopDetailActivity activity;

    private FavoriteToggleCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static Action create(ShopDetailActivity activity) {
        return new FavoriteToggleCallback(activity);
    }

    @Override
    public void run() throws Exception {
        // Running it twice calls the toggle twice; nothing here guards against repeated runs.
        activity.toggleFavoriteFlag();
    }
}
