/*
 * Sends RxJava errors to the static ProductDetailPresenter.onClearCartError. There are no fields,
 * so every caller of getInstance gets the same instance.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartClearErrorHandler implements Consumer {
  private static final CartClearErrorHandler INSTANCE = new CartClearErrorHandler();

  private CartClearErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.onClearCartError((Throwable)error);
  }
}
