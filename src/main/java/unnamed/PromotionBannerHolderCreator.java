/*
 * A single shared, stateless holder creator for the banner widget. Each createHolder call
 * delegates to ProductPromotionActivity.createBannerHolder, so every holder comes from that static
 * factory.
 */
package unnamed;

import com.b2c1919.app.ui.brand.ProductPromotionActivity;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public final class PromotionBannerHolderCreator implements CBViewHolderCreator {
    private static final PromotionBannerHolderCreator INSTANCE = new PromotionBannerHolderCreator();

    private PromotionBannerHolderCreator() {
    }

    public static CBViewHolderCreator create() {
        return INSTANCE;
    }

    @Override
    public Object createHolder() {
        return ProductPromotionActivity.createBannerHolder();
    }
}
