/*
 * Consumer that casts each value to String and hands it to the fragment's filterCityList. A null
 * passes the cast and reaches the fragment as null, while a non-String throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.address.SelectAddressMapFragment;

import io.reactivex.functions.Consumer;

public final class MapFragmentStringConsumer implements Consumer {
    private final SelectAddressMapFragment fragment;

    private MapFragmentStringConsumer(SelectAddressMapFragment selectAddressMapFragment) {
        this.fragment = selectAddressMapFragment;
    }

    public static Consumer create(SelectAddressMapFragment selectAddressMapFragment) {
        return new MapFragmentStringConsumer(selectAddressMapFragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        this.fragment.filterCityList((String) o);
    }
}
