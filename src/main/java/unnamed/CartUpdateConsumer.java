/*
 * Bridges an RxJava stream of DrinkOrderCartBean values to ProductDetailPresenter.onCartUpdated,
 * passing each bean along with the cart id and Action fixed at creation.
 */
package unnamed;

import com.b2c1919.app.dao.DrinkOrderCartBean;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class CartUpdateConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  /**
   * A primitive long copied in by create, so each instance stays tied to one cart id for its whole
   * life.
   */
  private final long cartId;

  private final Action action;

  private CartUpdateConsumer(ProductDetailPresenter owner, long cartId, Action action) {
    this.owner = owner;
    this.cartId = cartId;
    this.action = action;
  }

  public static Consumer create(ProductDetailPresenter owner, long cartId, Action action) {
    return new CartUpdateConsumer(owner, cartId, action);
  }

  @Override
  public void accept(Object cartBean) throws Exception {
    owner.onCartUpdated(cartId, action, (DrinkOrderCartBean)cartBean);
  }
}
