/*
 * Error consumer for the account request: it casts each received value to Throwable and passes it
 * to the presenter's handleAccountError, which hands it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class WhiteBarAccountErrorConsumer implements Consumer {
  private final WhiteBarAccountPresenter presenter;

  private WhiteBarAccountErrorConsumer(WhiteBarAccountPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(WhiteBarAccountPresenter presenter) {
    return new WhiteBarAccountErrorConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.handleAccountError((Throwable) result);
  }
}
