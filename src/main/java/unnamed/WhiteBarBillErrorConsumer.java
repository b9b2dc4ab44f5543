/*
 * Error consumer for the bill list request: it casts each received value to Throwable and passes
 * it to the presenter's handleError, which hands it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class WhiteBarBillErrorConsumer implements Consumer {
  private final WhiteBarBillPresenter presenter;

  private WhiteBarBillErrorConsumer(WhiteBarBillPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(WhiteBarBillPresenter presenter) {
    return new WhiteBarBillErrorConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.handleError((Throwable) result);
  }
}
