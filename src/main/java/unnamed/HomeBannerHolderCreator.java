/*
 * Page holder factory for the ConvenientBanner widget. Each time the banner asks for a holder,
 * createHolder returns the result of the captured fragment's createBannerHolder.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public final class HomeBannerHolderCreator implements CBViewHolderCreator {

    private final HomeFragment fragment;

    private HomeBannerHolderCreator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static CBViewHolderCreator create(HomeFragment fragment) {
        return new HomeBannerHolderCreator(fragment);
    }

    @Override
    public Object createHolder() {
        return fragment.createBannerHolder();
    }
}
