/*
 * Hands each Throwable to the static ProductDetailPresenter.onRemoteSyncError. There are no
 * fields, so the single instance from getInstance is reused everywhere.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartSyncErrorHandler implements Consumer {
  private static final CartSyncErrorHandler INSTANCE = new CartSyncErrorHandler();

  private CartSyncErrorHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.onRemoteSyncError((Throwable)error);
  }
}
