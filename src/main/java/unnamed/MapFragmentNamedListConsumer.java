/*
 * Consumer that pairs each emitted List with a key fixed at creation and passes both to the
 * fragment's onSuggestionResult. A different key therefore needs a separate consumer, and a value
 * that is not a List throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.address.SelectAddressMapFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MapFragmentNamedListConsumer implements Consumer {
    private final SelectAddressMapFragment fragment;
    private final String key;

    private MapFragmentNamedListConsumer(SelectAddressMapFragment selectAddressMapFragment, String keys) {
        this.fragment = selectAddressMapFragment;
        this.key = keys;
    }

    public static Consumer create(SelectAddressMapFragment selectAddressMapFragment, String keys) {
        return new MapFragmentNamedListConsumer(selectAddressMapFragment, keys);
    }

    @Override
    public void accept(Object o) throws Exception {
        this.fragment.onSuggestionResult(this.key, (List) o);
    }
}
