/*
 * Casts each RxJava error to Throwable and passes it to onSecKillDetailError on the presenter
 * supplied to create. The presenter reference stays fixed for the life of the instance.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartFailureHandler implements Consumer {
  private final ProductDetailPresenter owner;

  private CartFailureHandler(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartFailureHandler(owner);
  }

  @Override
  public void accept(Object error) throws Exception {
    owner.onSecKillDetailError((Throwable)error);
  }
}
