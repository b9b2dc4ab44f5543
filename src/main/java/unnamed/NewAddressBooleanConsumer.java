/*
 * Adapter that passes each boolean emission to the fragment's onContactPermissionResult method,
 * one call per value and unchanged.
 */
package unnamed;

import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

public final class NewAddressBooleanConsumer implements Consumer<Boolean> {
    private final NewAddressFragment fragment;

    private NewAddressBooleanConsumer(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<Boolean> create(NewAddressFragment fragment) {
        return new NewAddressBooleanConsumer(fragment);
    }

    /**
     * The boxed Boolean is passed on without unboxing, so a null value reaches the fragment as
     * null.
     */
    @Override public void accept(Boolean aBoolean) throws Exception {
        fragment.onContactPermissionResult(aBoolean);
    }
}
