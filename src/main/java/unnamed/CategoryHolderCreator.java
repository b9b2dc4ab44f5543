/*
 * Shared stateless CBViewHolderCreator for the banner library. Each createHolder call returns
 * whatever CategoryAdapter.createBannerHolder builds, so that static method decides the holder
 * type.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.CategoryAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/**
 * Lambda
 */
public final class CategoryHolderCreator implements CBViewHolderCreator {
    private static final CategoryHolderCreator INSTANCE = new CategoryHolderCreator();

    public static CBViewHolderCreator getInstance() {
        return INSTANCE;
    }

    private CategoryHolderCreator() {
    }


    @Override
    public Object createHolder() {
        return CategoryAdapter.createBannerHolder();
    }
}
