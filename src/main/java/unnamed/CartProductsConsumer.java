/*
 * Hands the product-details response of a cart load back to the presenter. The user id and the
 * caller's callback are captured at creation, and accept passes them with the response to
 * onCartProductsLoaded, which completes the load.
 */
package unnamed;

import com.b2c1919.app.model.entity.DrinkCartInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

@SuppressWarnings("unchecked")
final class CartProductsConsumer implements Consumer {
  private final DrinkCartPresenter presenter;
  private final long userId;
  private final Consumer callback;

  private CartProductsConsumer(DrinkCartPresenter presenter, long userId, Consumer callback) {
    this.presenter = presenter;
    this.userId = userId;
    this.callback = callback;
  }

  public static Consumer create(DrinkCartPresenter presenter, long userId, Consumer callback) {
    return new CartProductsConsumer(presenter, userId, callback);
  }

  @Override public void accept(Object arg) throws Exception {
    presenter.onCartProductsLoaded(userId, callback, (ResponseJson<DrinkCartInfo>) arg);
  }
}
