/*
 * Delivers the white-bar WeChat order response to onWhiteBarWeiXinLoaded, which stores the order
 * fields and starts the WeChat app payment.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class WhiteBarWeiXinSuccessConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private WhiteBarWeiXinSuccessConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new WhiteBarWeiXinSuccessConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The argument must be a ResponseJson.
    presenter.onWhiteBarWeiXinLoaded(((ResponseJson) arg));
  }
}
