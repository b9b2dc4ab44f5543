/*
 * Adapter that passes each emitted raw list straight to the fragment's showPoiResults method, with
 * no copy or check.
 */
package unnamed;

import com.b2c1919.app.ui.address.SelectAddressMapChildFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MapChildListConsumer implements Consumer<List> {
    private final SelectAddressMapChildFragment fragment;

    private MapChildListConsumer(SelectAddressMapChildFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<List> create(SelectAddressMapChildFragment fragment) {
        return new MapChildListConsumer(fragment);
    }

    /**
     * Raw List type; element types are whatever the upstream source emits.
     */
    @Override public void accept(List addressInfos) throws Exception {
        fragment.showPoiResults(addressInfos);
    }
}
