/*
 * Turns a ShopDetailActivity into an RxJava Consumer, so each value a sort click stream emits
 * reaches onSalesSortClick unchanged and uncast.
 */
package unnamed;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the sales sort to the activity.
 */
public final class SalesSortClickListener implements Consumer {
    private final ShopDetailActivity activity;

    private SalesSortClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this is the only way in; each call makes a new instance bound
     * to the activity.
     */
    public static Consumer create(ShopDetailActivity activity) {
        return new SalesSortClickListener(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onSalesSortClick(v);
    }
}
