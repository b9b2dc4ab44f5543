package unnamed;

import com.b2c1919.app.ui.brand.ProductPromotionActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Passes a loaded banner list to the activity's showCategories. The value must be a List.
 */
public final class PromotionBannerConsumer implements Consumer {
    private final ProductPromotionActivity activity;

    private PromotionBannerConsumer(ProductPromotionActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ProductPromotionActivity activity) {
        return new PromotionBannerConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.showCategories((List) v);
    }
}
