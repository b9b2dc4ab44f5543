/*
 * Routes each Throwable from an RxJava stream to onRecommendError on the ProductDetailPresenter
 * given to create. That presenter is fixed for the life of the instance.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartErrorConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartErrorConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartErrorConsumer(owner);
  }

  @Override
  public void accept(Object error) throws Exception {
    owner.onRecommendError((Throwable)error);
  }
}
