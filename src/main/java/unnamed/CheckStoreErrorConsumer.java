/*
 * Routes an RxJava error to AddressListPresenter.onCheckStoreError by casting the accepted value
 * to Throwable. The presenter then hands it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CheckStoreErrorConsumer implements Consumer {
  private final AddressListPresenter presenter;

  private CheckStoreErrorConsumer(AddressListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressListPresenter presenter) {
    return new CheckStoreErrorConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.onCheckStoreError((Throwable) argument);
  }
}
