/*
 * Casts each emission to ShopInfo and hands it to bindShopInfo; a value of any other type fails
 * the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.model.entity.ShopInfo;
import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded shop to the activity.
 */
public final class ShopInfoSuccessCallback implements Consumer {
    private final ShopDetailActivity activity;

    private ShopInfoSuccessCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this is the only way in; each call makes a new instance bound
     * to the activity.
     */
    public static Consumer create(ShopDetailActivity activity) {
        return new ShopInfoSuccessCallback(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.bindShopInfo((ShopInfo) v);
    }
}
