/*
 * Binds one ProductPromotionActivity to the list widget's OnMoreListener callback. The activity is
 * the only state kept, and nothing here decides whether more items should load; that is left to
 * the activity.
 */
package unnamed;

import com.b2c1919.app.ui.brand.ProductPromotionActivity;
import com.biz.widget.recyclerview.OnMoreListener;

/**
 * A load-more request passes its three int arguments unchanged to the activity's
 * onLoadMore.
 */
public final class PromotionLoadMoreListener implements OnMoreListener {
    private final ProductPromotionActivity activity;

    private PromotionLoadMoreListener(ProductPromotionActivity activity) {
        this.activity = activity;
    }

    public static OnMoreListener create(ProductPromotionActivity activity) {
        return new PromotionLoadMoreListener(activity);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        activity.onLoadMore(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
    }
}
