/*
 * Adapts a Sidebar letter-change callback to FilterKeyFragment by passing each touched letter to
 * scrollToLetter, the same shape as BrandSidebarListener for the brand fragment.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterKeyFragment;
import com.b2c1919.app.widget.Sidebar;

public final class KeySidebarListener implements Sidebar.OnTouchingLetterChangedListener {
    private final FilterKeyFragment fragment;

    private KeySidebarListener(FilterKeyFragment fragment) {
        this.fragment = fragment;
    }

    public static Sidebar.OnTouchingLetterChangedListener create(FilterKeyFragment fragment) {
        return new KeySidebarListener(fragment);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        fragment.scrollToLetter(letter);
    }
}
