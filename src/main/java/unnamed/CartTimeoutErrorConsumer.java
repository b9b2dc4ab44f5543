/*
 * Forwards each error from an RxJava stream to onDepotProductError on the ProductDetailPresenter
 * captured at creation. The value is cast to Throwable before the call.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartTimeoutErrorConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartTimeoutErrorConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartTimeoutErrorConsumer(owner);
  }

  @Override
  public void accept(Object error) throws Exception {
    owner.onDepotProductError((Throwable)error);
  }
}
