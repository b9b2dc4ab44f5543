/*
 * Hands RxJava errors to the static ProductDetailPresenter.onCartRefreshError. It has no fields,
 * so one instance created at class load serves all callers.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartRefreshErrorHandler implements Consumer {
  private static final CartRefreshErrorHandler INSTANCE = new CartRefreshErrorHandler();

  private CartRefreshErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.onCartRefreshError((Throwable)error);
  }
}
