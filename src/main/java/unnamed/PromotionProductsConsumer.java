package unnamed;

import com.b2c1919.app.ui.brand.ProductPromotionActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Passes a loaded product list to the activity's showBanners. The value must be a List.
 */
public final class PromotionProductsConsumer implements Consumer {
    private final ProductPromotionActivity activity;

    private PromotionProductsConsumer(ProductPromotionActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ProductPromotionActivity activity) {
        return new PromotionProductsConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.showBanners((List) v);
    }
}
