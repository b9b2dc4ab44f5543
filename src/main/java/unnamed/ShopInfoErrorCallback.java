/*
 * Casts each emission to Throwable and hands it to showLoadError, so an RxJava error callback of
 * the shop request reaches the activity.
 */
package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed shop load to the activity's error dialog.
 */
public final class ShopInfoErrorCallback implements Consumer {
    private final ShopDetailActivity activity;

    private ShopInfoErrorCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this is the only way in; each call makes a new instance bound
     * to the activity.
     */
    public static Consumer create(ShopDetailActivity activity) {
        return new ShopInfoErrorCallback(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.showLoadError((Throwable) v);
    }
}
