package unnamed;

import com.b2c1919.app.ui.brand.ProductPromotionActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Passes a loaded category list to the activity's showMoreProducts. The value must be a List.
 */
public final class PromotionCategoriesConsumer implements Consumer {
    private final ProductPromotionActivity activity;

    private PromotionCategoriesConsumer(ProductPromotionActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ProductPromotionActivity activity) {
        return new PromotionCategoriesConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.showMoreProducts((List) v);
    }
}
