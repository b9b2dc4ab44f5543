/*
 * Error consumer for the repay request: it casts each received value to Throwable and passes it to
 * the account presenter's handleRepayError, which hands it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class WhiteBarRepayErrorConsumer implements Consumer {
  private final WhiteBarAccountPresenter presenter;

  private WhiteBarRepayErrorConsumer(WhiteBarAccountPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(WhiteBarAccountPresenter presenter) {
    return new WhiteBarRepayErrorConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.handleRepayError((Throwable) result);
  }
}
