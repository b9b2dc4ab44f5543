/*
 * Delivers the cash-on-delivery order response to onCodOrderCreated, which emits payment
 * completion on an ok response and throws otherwise.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CodOrderSuccessConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private CodOrderSuccessConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new CodOrderSuccessConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The argument must be a ResponseJson.
    presenter.onCodOrderCreated(((ResponseJson) arg));
  }
}
