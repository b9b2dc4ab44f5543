/*
 * Sends an error from the white-bar WeChat order request to onWhiteBarWeiXinError, which hands it
 * to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class WhiteBarWeiXinErrorConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private WhiteBarWeiXinErrorConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new WhiteBarWeiXinErrorConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Arguments that are not a Throwable fail the cast.
    presenter.onWhiteBarWeiXinError(((Throwable) arg));
  }
}
