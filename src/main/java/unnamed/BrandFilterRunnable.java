/*
 * Wraps a FilterBrandFragment as a Runnable whose run calls sortItems, so the sort can be handed
 * to any API that takes a Runnable.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterBrandFragment;

public final class BrandFilterRunnable implements Runnable {
    private final FilterBrandFragment fragment;

    private BrandFilterRunnable(FilterBrandFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(FilterBrandFragment fragment) {
        return new BrandFilterRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.sortItems();
    }
}
