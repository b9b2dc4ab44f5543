/*
 * Routes an RxJava error to AddressListPresenter.onDeleteAddressError by casting the accepted
 * value to Throwable. The presenter then hands it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DeleteAddressErrorConsumer implements Consumer {
  private final AddressListPresenter presenter;

  private DeleteAddressErrorConsumer(AddressListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressListPresenter presenter) {
    return new DeleteAddressErrorConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.onDeleteAddressError((Throwable) argument);
  }
}
