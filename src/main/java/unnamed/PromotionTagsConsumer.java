package unnamed;

import com.b2c1919.app.ui.brand.ProductPromotionActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Passes a loaded tag list to the activity's showProducts. The value must be a List.
 */
public final class PromotionTagsConsumer implements Consumer {
    private final ProductPromotionActivity activity;

    private PromotionTagsConsumer(ProductPromotionActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ProductPromotionActivity activity) {
        return new PromotionTagsConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.showProducts((List) v);
    }
}
