/*
 * Passes the result of the cart request on to the next step of loadCarts. When the cart entry list
 * arrives, accept hands it to fetchCartProducts, together with the user id and callback captured
 * when loadCarts built this consumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

@SuppressWarnings("unchecked")
final class CartsConsumer implements Consumer {
  private final DrinkCartPresenter presenter;
  private final long userId;
  private final Consumer callback;

  private CartsConsumer(DrinkCartPresenter presenter, long userId, Consumer callback) {
    this.presenter = presenter;
    this.userId = userId;
    this.callback = callback;
  }

  public static Consumer create(DrinkCartPresenter presenter, long userId, Consumer callback) {
    return new CartsConsumer(presenter, userId, callback);
  }

  @Override public void accept(Object arg) throws Exception {
    presenter.fetchCartProducts(userId, callback, (List) arg);
  }
}
