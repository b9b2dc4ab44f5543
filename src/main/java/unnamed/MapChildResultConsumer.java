/*
 * Adapter that passes each emitted raw list straight to the fragment's showGeoResults method, with
 * no copy or check.
 */
package unnamed;

import com.b2c1919.app.ui.address.SelectAddressMapChildFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MapChildResultConsumer implements Consumer<List> {
    private final SelectAddressMapChildFragment fragment;

    private MapChildResultConsumer(SelectAddressMapChildFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<List> create(SelectAddressMapChildFragment fragment) {
        return new MapChildResultConsumer(fragment);
    }

    /**
     * Raw List type; the fragment method is responsible for interpreting its elements.
     */
    @Override public void accept(List addressInfos) throws Exception {
        fragment.showGeoResults(addressInfos);
    }
}
