/*
 * Sends each error from an RxJava stream to onProductDetailError on the ProductDetailPresenter
 * captured at creation. The value is cast to Throwable first, so other types fail.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartFailureConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartFailureConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartFailureConsumer(owner);
  }

  @Override
  public void accept(Object error) throws Exception {
    owner.onProductDetailError((Throwable)error);
  }
}
