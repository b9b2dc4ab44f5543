/*
 * Routes an RxJava error to AddressListPresenter.onDeleteUserAddressError by casting the accepted
 * value to Throwable. The presenter then hands it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DeleteUserAddressErrorConsumer implements Consumer {
  private final AddressListPresenter presenter;

  private DeleteUserAddressErrorConsumer(AddressListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressListPresenter presenter) {
    return new DeleteUserAddressErrorConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.onDeleteUserAddressError((Throwable) argument);
  }
}
