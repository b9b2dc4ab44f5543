/*
 * Click listener holding one map fragment. A tap on the view it is attached to is forwarded, with
 * that view, to the fragment's onToolbarBack, and nothing else is done.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.address.SelectAddressMapFragment;

public final class MapFragmentClickListener implements View.OnClickListener {
    private final SelectAddressMapFragment fragment;

    private MapFragmentClickListener(SelectAddressMapFragment selectAddressMapFragment) {
        this.fragment = selectAddressMapFragment;
    }

    public static View.OnClickListener create(SelectAddressMapFragment selectAddressMapFragment) {
        return new MapFragmentClickListener(selectAddressMapFragment);
    }

    @Override
    public void onClick(View v) {
        this.fragment.onToolbarBack(v);
    }
}
