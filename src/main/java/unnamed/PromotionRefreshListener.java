/*
 * Holds the activity passed to create, so that the swipe layout, which only knows
 * OnRefreshListener, can trigger the activity's static refresh. The listener adds no state or
 * checks of its own.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.brand.ProductPromotionActivity;

/**
 * A swipe-to-refresh gesture calls the activity's static refresh with the bound activity.
 */
public final class PromotionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ProductPromotionActivity activity;

    private PromotionRefreshListener(ProductPromotionActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ProductPromotionActivity activity) {
        return new PromotionRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        ProductPromotionActivity.refresh(activity);
    }
}
