/*
 * RxJava consumer bound to one ShopDetailActivity; it passes each emitted value uncast to the
 * activity's toggleDescription.
 */
package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the expand icon to the activity.
 */
public final class ExpandToggleCallback implements Consumer {
    private final ShopDetailActivity activity;

    private ExpandToggleCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ShopDetailActivity activity) {
        return new ExpandToggleCallback(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        // No cast happens, so whatever the source emits reaches the activity as is.
        activity.toggleDescription(v);
    }
}
