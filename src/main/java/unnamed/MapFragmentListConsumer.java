/*
 * Consumer that casts each emitted value to a List and passes it to the fragment's
 * onPlaceSuggestions. A value that is not a List fails with ClassCastException before the fragment
 * is called.
 */
package unnamed;

import com.b2c1919.app.ui.address.SelectAddressMapFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MapFragmentListConsumer implements Consumer {
    private final SelectAddressMapFragment fragment;

    private MapFragmentListConsumer(SelectAddressMapFragment selectAddressMapFragment) {
        this.fragment = selectAddressMapFragment;
    }

    public static Consumer create(SelectAddressMapFragment selectAddressMapFragment) {
        return new MapFragmentListConsumer(selectAddressMapFragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        this.fragment.onPlaceSuggestions((List) o);
    }
}
