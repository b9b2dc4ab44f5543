/*
 * Error callback bound to one fragment. Every throwable it receives is passed unchanged to the
 * fragment's onDistrictError method.
 */
package unnamed;

import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

public final class NewAddressErrorConsumer implements Consumer<Throwable> {
    private final NewAddressFragment fragment;

    private NewAddressErrorConsumer(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<Throwable> create(NewAddressFragment fragment) {
        return new NewAddressErrorConsumer(fragment);
    }

    @Override public void accept(Throwable throwable) throws Exception {
        fragment.onDistrictError(throwable);
    }
}
