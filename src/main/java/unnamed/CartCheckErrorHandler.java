/*
 * Hands each Throwable from an RxJava stream to the static
 * ProductDetailPresenter.onCheckCartError. getInstance always returns the single stateless
 * instance.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartCheckErrorHandler implements Consumer {
  private static final CartCheckErrorHandler INSTANCE = new CartCheckErrorHandler();

  private CartCheckErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.onCheckCartError((Throwable)error);
  }
}
