/*
 * Package-private RxJava error consumer for a failed company save. It passes the Throwable and the
 * captured callback to the presenter's onSaveCompanyError, which answers the callback with false.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CompanySaveErrorConsumer implements Consumer {
  private final DrinkAddressPresenter2 presenter;

  /**
   * saveCompany also uses this same callback as the success consumer, so the caller gets true or
   * false from one place.
   */
  private final Consumer callback;

  private CompanySaveErrorConsumer(DrinkAddressPresenter2 presenter, Consumer callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  public static Consumer create(DrinkAddressPresenter2 presenter, Consumer callback) {
    return new CompanySaveErrorConsumer(presenter, callback);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onSaveCompanyError(callback, (Throwable) value);
  }
}
