/*
 * Rx error callback bound to one presenter by create; accept casts the value to Throwable and
 * hands it to onAllAddressesError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes a failed address load to the presenter.
 */
public final class AllAddressesErrorConsumer implements Consumer {
    private final AddressListPresenter presenter;

    private AllAddressesErrorConsumer(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(AddressListPresenter presenter) {
        return new AllAddressesErrorConsumer(presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        // A value that is not a Throwable throws ClassCastException here.
        presenter.onAllAddressesError((Throwable) v);
    }
}
