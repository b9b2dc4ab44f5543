/*
 * Routes each Throwable from an RxJava stream to the static
 * ProductDetailPresenter.onRemoveCartError. getInstance always returns the same stateless object.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartRemoveErrorHandler implements Consumer {
  private static final CartRemoveErrorHandler INSTANCE = new CartRemoveErrorHandler();

  private CartRemoveErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.onRemoveCartError((Throwable)error);
  }
}
