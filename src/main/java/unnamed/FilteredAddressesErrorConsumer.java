/*
 * RxJava error consumer bound to one AddressListPresenter. It casts each emitted failure to
 * Throwable and passes it to that presenter's onFilteredAddressesError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes a failed filtered address load to the presenter.
 */
public final class FilteredAddressesErrorConsumer implements Consumer {
    private final AddressListPresenter presenter;

    private FilteredAddressesErrorConsumer(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(AddressListPresenter presenter) {
        return new FilteredAddressesErrorConsumer(presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        // A value that is not a Throwable throws ClassCastException before it reaches the
        // presenter.
        presenter.onFilteredAddressesError((Throwable) v);
    }
}
