/*
 * DepotMapOverlay select listener that passes the selected position to the DrinkFragment's
 * selectDepot.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

public final class FragmentIntListener implements DepotMapOverlay.OnDepotSelectListener {

    private final DrinkFragment fragment;

    private FragmentIntListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static DepotMapOverlay.OnDepotSelectListener create(DrinkFragment fragment) {
        return new FragmentIntListener(fragment);
    }

    @Override
    public void onDepotSelected(int position) {
        // The position is forwarded unchecked; no bounds check is made here.
        this.fragment.selectDepot(position);
    }
}
