package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the favorite icon to the activity's add handler.
 */
public final class FavoriteTrackClickListener implements Consumer {
    private final ShopDetailActivity activity;

    private FavoriteTrackClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ShopDetailActivity activity) {
        return new FavoriteTrackClickListener(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onAddFavoriteClick(v);
    }
}
