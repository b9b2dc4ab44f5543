package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the favorite label to the activity's remove handler.
 */
public final class FavoriteTextClickListener implements Consumer {
    private final ShopDetailActivity activity;

    private FavoriteTextClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ShopDetailActivity activity) {
        return new FavoriteTextClickListener(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onRemoveFavoriteClick(v);
    }
}
