/*
 * View click listener bound at creation to one fragment. Each click calls the fragment's
 * onBackButtonClick with the clicked view, and the listener keeps no other state.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.address.SelectAddressMapFragment;

public final class MapFragmentTapListener implements View.OnClickListener {
    private final SelectAddressMapFragment fragment;

    private MapFragmentTapListener(SelectAddressMapFragment selectAddressMapFragment) {
        this.fragment = selectAddressMapFragment;
    }

    public static View.OnClickListener create(SelectAddressMapFragment selectAddressMapFragment) {
        return new MapFragmentTapListener(selectAddressMapFragment);
    }

    @Override
     public void onClick(View v) {
        this.fragment.onBackButtonClick(v);
    }
}
