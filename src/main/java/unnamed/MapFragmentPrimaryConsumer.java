/*
 * Consumer that relays every value it receives, without casting, to the captured fragment's
 * onSearchClick. It holds no state beyond the fragment reference set by create.
 */
package unnamed;

import com.b2c1919.app.ui.address.SelectAddressMapFragment;

import io.reactivex.functions.Consumer;

public final class MapFragmentPrimaryConsumer implements Consumer {
    private final SelectAddressMapFragment fragment;

    private MapFragmentPrimaryConsumer(SelectAddressMapFragment selectAddressMapFragment) {
        this.fragment = selectAddressMapFragment;
    }

    public static Consumer create(SelectAddressMapFragment selectAddressMapFragment) {
        return new MapFragmentPrimaryConsumer(selectAddressMapFragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        this.fragment.onSearchClick(o);
    }
}
