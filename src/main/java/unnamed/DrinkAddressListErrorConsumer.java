/*
 * RxJava error consumer bound to one AddressListPresenter. It casts each emitted failure to
 * Throwable and passes it to that presenter's onDrinkAddressListError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes a failed drink address list load to the presenter.
 */
public final class DrinkAddressListErrorConsumer implements Consumer {
    private final AddressListPresenter presenter;

    private DrinkAddressListErrorConsumer(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(AddressListPresenter presenter) {
        return new DrinkAddressListErrorConsumer(presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        // A value that is not a Throwable throws ClassCastException before it reaches the
        // presenter.
        presenter.onDrinkAddressListError((Throwable) v);
    }
}
