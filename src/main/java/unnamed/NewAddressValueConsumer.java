/*
 * Adapter that passes every emitted object, typed only as Object, to the fragment's onSaveClick
 * method.
 */
package unnamed;

import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

public final class NewAddressValueConsumer implements Consumer<Object> {
    private final NewAddressFragment fragment;

    private NewAddressValueConsumer(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<Object> create(NewAddressFragment fragment) {
        return new NewAddressValueConsumer(fragment);
    }

    @Override public void accept(Object o) throws Exception {
        fragment.onSaveClick(o);
    }
}
