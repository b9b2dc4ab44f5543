/*
 * Delivers the paying-info response to onPayingInfoLoaded, which caches payingInfo, payableAmount
 * and orderId2 when the response is ok.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class PayingInfoConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private PayingInfoConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new PayingInfoConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The argument must be a ResponseJson.
    presenter.onPayingInfoLoaded(((ResponseJson) arg));
  }
}
