/*
 * Sends each RxJava error to the static ProductDetailPresenter.onPayCartError. The class keeps no
 * state, so getInstance always hands out the same object.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartPayErrorHandler implements Consumer {
  private static final CartPayErrorHandler INSTANCE = new CartPayErrorHandler();

  private CartPayErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.onPayCartError((Throwable)error);
  }
}
