/*
 * Adapts a Consumer to CartActionHandler.onDecrementCountLoaded. Each create call captures a
 * handler, a bean and a callback in a new instance, and accept passes all three on together with
 * the received value cast to OrderCartBean.
 */
package unnamed;

import com.b2c1919.app.dao.OrderCartBean;

import io.reactivex.functions.Consumer;

final class CartBeanCallbackAcceptor implements Consumer {
  private final CartActionHandler presenter;
  private final OrderCartBean bean;
  private final Consumer callback;

  private CartBeanCallbackAcceptor(CartActionHandler presenter, OrderCartBean bean,
      Consumer callback) {
    this.presenter = presenter;
    this.bean = bean;
    this.callback = callback;
  }

  public static Consumer create(CartActionHandler presenter, OrderCartBean bean,
      Consumer callback) {
    return new CartBeanCallbackAcceptor(presenter, bean, callback);
  }

  /**
   * The cast runs before the handler is called, so a value that is not an OrderCartBean fails with
   * ClassCastException and the handler is never reached.
   */
  @Override public void accept(Object value) throws Exception {
    presenter.onDecrementCountLoaded(bean, callback, (OrderCartBean) value);
  }
}
