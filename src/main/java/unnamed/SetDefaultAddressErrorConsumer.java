/*
 * Casts each emission to Throwable and hands it to onSetDefaultAddressError, so an RxJava error
 * callback reaches the presenter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes a failed default-address change to the presenter.
 */
public final class SetDefaultAddressErrorConsumer implements Consumer {
    private final AddressListPresenter presenter;

    private SetDefaultAddressErrorConsumer(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private, so this is the only way in; each call makes a new instance bound
     * to the given presenter.
     */
    public static Consumer create(AddressListPresenter presenter) {
        return new SetDefaultAddressErrorConsumer(presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        presenter.onSetDefaultAddressError((Throwable) v);
    }
}
