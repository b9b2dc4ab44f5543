/*
 * Adapts a click stream of the price sort control into ShopDetailActivity.onPriceSortClick,
 * passing each emitted value through uncast; create is the only way to build one, since the
 * constructor is private.
 */
package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the price sort to the activity.
 */
public final class PriceSortClickListener2 implements Consumer {
    private final ShopDetailActivity activity;

    private PriceSortClickListener2(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ShopDetailActivity activity) {
        return new PriceSortClickListener2(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onPriceSortClick(v);
    }
}
