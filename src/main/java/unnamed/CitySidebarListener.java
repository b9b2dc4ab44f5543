/*
 * Links a HotSidebar to the city list fragment. create supplies the listener to register on the
 * sidebar, and each letter the sidebar reports scrolls the fragment's list.
 */
package unnamed;

import com.b2c1919.app.ui.address.CityListFragment;
import com.b2c1919.app.widget.HotSidebar;

/**
 * Forwards the letter touched on the HotSidebar to the fragment's scrollToLetter unchanged.
 */
public final class CitySidebarListener implements HotSidebar.OnTouchingLetterChangedListener {
    private final CityListFragment fragment;

    private CitySidebarListener(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }

    public static HotSidebar.OnTouchingLetterChangedListener create(CityListFragment cityListFragment) {
        return new CitySidebarListener(cityListFragment);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Runs once for every change the sidebar reports. No filtering of repeated or empty
        // letters happens here.
        this.fragment.scrollToLetter(letter);
    }
}
