/*
 * Rx error callback: create binds it to one presenter, and accept casts the delivered value to
 * Throwable and forwards it to onAddressListError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes a failed address list load to the presenter.
 */
public final class AddressListErrorConsumer implements Consumer {
    private final AddressListPresenter presenter;

    private AddressListErrorConsumer(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(AddressListPresenter presenter) {
        return new AddressListErrorConsumer(presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        // The cast expects an error stream; any other value throws ClassCastException.
        presenter.onAddressListError((Throwable) v);
    }
}
