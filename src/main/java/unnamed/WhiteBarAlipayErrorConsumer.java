/*
 * Sends an error from the white-bar Alipay order request to onWhiteBarAlipayError, which hands it
 * to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class WhiteBarAlipayErrorConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private WhiteBarAlipayErrorConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new WhiteBarAlipayErrorConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Arguments that are not a Throwable fail the cast.
    presenter.onWhiteBarAlipayError(((Throwable) arg));
  }
}
