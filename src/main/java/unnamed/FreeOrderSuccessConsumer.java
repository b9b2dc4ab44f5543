/*
 * Hands the free-order response to onFreeOrderCreated, which emits payment completion with the
 * reply's paymentCode when the response is ok.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class FreeOrderSuccessConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private FreeOrderSuccessConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new FreeOrderSuccessConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The argument must be a ResponseJson.
    presenter.onFreeOrderCreated((ResponseJson) arg);
  }
}
