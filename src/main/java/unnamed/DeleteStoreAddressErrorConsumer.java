/*
 * Routes an RxJava error to AddressListPresenter.onDeleteStoreAddressError by casting the accepted
 * value to Throwable. The presenter then hands it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DeleteStoreAddressErrorConsumer implements Consumer {
  private final AddressListPresenter presenter;

  private DeleteStoreAddressErrorConsumer(AddressListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressListPresenter presenter) {
    return new DeleteStoreAddressErrorConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.onDeleteStoreAddressError((Throwable) argument);
  }
}
