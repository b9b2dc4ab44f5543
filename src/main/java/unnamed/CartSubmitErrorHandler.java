/*
 * Routes each RxJava error to the static ProductDetailPresenter.onSubmitOrderError. The handler is
 * stateless, so getInstance shares one instance among all callers.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartSubmitErrorHandler implements Consumer {
  private static final CartSubmitErrorHandler INSTANCE = new CartSubmitErrorHandler();

  private CartSubmitErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.onSubmitOrderError((Throwable)error);
  }
}
