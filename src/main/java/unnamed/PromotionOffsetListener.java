/*
 * Forwards every app bar offset change, with the layout and offset unchanged, to the activity's
 * onOffsetChanged. The listener holds only the activity reference it was created with.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.b2c1919.app.ui.brand.ProductPromotionActivity;

public final class PromotionOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final ProductPromotionActivity activity;

    private PromotionOffsetListener(ProductPromotionActivity activity) {
        this.activity = activity;
    }

    public static AppBarLayout.OnOffsetChangedListener create(ProductPromotionActivity activity) {
        return new PromotionOffsetListener(activity);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        activity.onOffsetChanged(appBarLayout, i);
    }
}
