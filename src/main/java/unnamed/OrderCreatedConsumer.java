/*
 * Delivers the balance order response to onOrderCreated, which passes the created order info to
 * createOrderCallback when the response is ok.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OrderCreatedConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private OrderCreatedConsumer(OrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(OrderPayPresenter presenter) {
    return new OrderCreatedConsumer(presenter);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The argument must be a ResponseJson.
    presenter.onOrderCreated(((ResponseJson) arg));
  }
}
