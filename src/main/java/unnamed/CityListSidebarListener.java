/*
 * Connects a Sidebar's letter-touch callback to CityListFragment: each time the touched letter
 * changes, that letter string goes straight to scrollToLetter without filtering or mapping.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.CityListFragment;
import com.b2c1919.app.widget.Sidebar;

public final class CityListSidebarListener implements Sidebar.OnTouchingLetterChangedListener {
    private final CityListFragment fragment;

    private CityListSidebarListener(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }

    public static Sidebar.OnTouchingLetterChangedListener create(CityListFragment cityListFragment) {
        return new CityListSidebarListener(cityListFragment);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        this.fragment.scrollToLetter(letter);
    }
}
