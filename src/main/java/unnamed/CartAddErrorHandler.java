/*
 * Sends an RxJava error to the static ProductDetailPresenter.onAddCartError. The class holds no
 * state, so one shared instance serves every subscriber.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartAddErrorHandler implements Consumer {
  private static final CartAddErrorHandler INSTANCE = new CartAddErrorHandler();

  private CartAddErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.onAddCartError((Throwable)error);
  }
}
