/*
 * Sends each RxJava error to the static ProductDetailPresenter.onSaveCartError. The class holds no
 * state, so one shared instance is reused everywhere.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartSaveErrorHandler implements Consumer {
  private static final CartSaveErrorHandler INSTANCE = new CartSaveErrorHandler();

  private CartSaveErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.onSaveCartError((Throwable)error);
  }
}
