/*
 * Feeds each accepted value, cast to String, into AddressEditPresenter.setDetailAddress, which
 * trims it, stores it and recomputes the submit-valid flag.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DetailAddressConsumer2 implements Consumer {
    private final AddressEditPresenter presenter;

    private DetailAddressConsumer2(AddressEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(AddressEditPresenter presenter) {
        return new DetailAddressConsumer2(presenter);
    }

    @Override
    public void accept(Object argument) throws Exception {
        presenter.setDetailAddress((String) argument);
    }
}
