/*
 * Package-private adapter that routes each error emitted by a stream to the order detail
 * presenter's handleError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderErrorConsumer implements Consumer {
  private final OrderDetailPresenter handler;

  private OrderErrorConsumer(OrderDetailPresenter handler) {
    this.handler = handler;
  }

  public static Consumer create(OrderDetailPresenter handler) {
    return new OrderErrorConsumer(handler);
  }

  @Override public void accept(Object value) throws Exception {
    // The value is cast to Throwable; any other type throws ClassCastException instead of reaching
    // the handler.
    handler.handleError((Throwable) value);
  }
}
