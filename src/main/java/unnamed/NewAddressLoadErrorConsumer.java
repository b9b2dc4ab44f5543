/*
 * Error callback bound to one fragment that routes every throwable to the fragment's onSaveError
 * method, whatever the failure.
 */
package unnamed;

import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

public final class NewAddressLoadErrorConsumer implements Consumer<Throwable> {
    private final NewAddressFragment fragment;

    private NewAddressLoadErrorConsumer(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<Throwable> create(NewAddressFragment fragment) {
        return new NewAddressLoadErrorConsumer(fragment);
    }

    @Override public void accept(Throwable throwable) throws Exception {
        fragment.onSaveError(throwable);
    }
}
