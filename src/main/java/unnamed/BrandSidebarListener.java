/*
 * Adapts a Sidebar letter-change callback to FilterBrandFragment by passing each touched letter
 * straight to scrollToLetter.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterBrandFragment;
import com.b2c1919.app.widget.Sidebar;

public final class BrandSidebarListener implements Sidebar.OnTouchingLetterChangedListener {
    private final FilterBrandFragment fragment;

    private BrandSidebarListener(FilterBrandFragment fragment) {
        this.fragment = fragment;
    }

    public static Sidebar.OnTouchingLetterChangedListener create(FilterBrandFragment fragment) {
        return new BrandSidebarListener(fragment);
    }

    /**
     * The letter goes through unchecked; nothing here filters a null or empty string.
     */
    @Override
    public void onTouchingLetterChanged(String letter) {
        fragment.scrollToLetter(letter);
    }
}
