/*
 * Adapter that passes every emitted object, typed only as Object, to the fragment's onMapClick
 * method.
 */
package unnamed;

import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

public final class NewAddressResultConsumer implements Consumer<Object> {
    private final NewAddressFragment fragment;

    private NewAddressResultConsumer(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<Object> create(NewAddressFragment fragment) {
        return new NewAddressResultConsumer(fragment);
    }

    @Override public void accept(Object o) throws Exception {
        fragment.onMapClick(o);
    }
}
