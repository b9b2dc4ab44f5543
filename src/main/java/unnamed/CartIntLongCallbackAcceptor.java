package unnamed;

import com.b2c1919.app.dao.OrderCartBean;

import io.reactivex.functions.Consumer;

/**
 * Gives the captured index and timeMillis, the callback and the emitted OrderCartBean to
 * presenter.applyAddById. Both primitives are copied at creation, so later changes at the call
 * site are not seen.
 */
final class CartIntLongCallbackAcceptor implements Consumer {
  private final CartActionHandler presenter;
  private final int index;
  private final long timeMillis;
  private final Consumer callback;

  private CartIntLongCallbackAcceptor(CartActionHandler presenter, int index, long timeMillis,
      Consumer callback) {
    this.presenter = presenter;
    this.index = index;
    this.timeMillis = timeMillis;
    this.callback = callback;
  }

  public static Consumer create(CartActionHandler presenter, int index, long timeMillis,
      Consumer callback) {
    return new CartIntLongCallbackAcceptor(presenter, index, timeMillis, callback);
  }

  @Override public void accept(Object value) throws Exception {
    presenter.applyAddById(index, timeMillis, callback, (OrderCartBean) value);
  }
}
