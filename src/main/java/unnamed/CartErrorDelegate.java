/*
 * Casts each emitted error to Throwable and passes it, with the Consumer captured at creation, to
 * ProductDetailPresenter.onFieldsError. The presenter therefore gets both the failure and the
 * callback to use.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartErrorDelegate implements Consumer {
  private final ProductDetailPresenter owner;

  private final Consumer consumer;

  private CartErrorDelegate(ProductDetailPresenter owner, Consumer consumer) {
    this.owner = owner;
    this.consumer = consumer;
  }

  public static Consumer create(ProductDetailPresenter owner, Consumer consumer) {
    return new CartErrorDelegate(owner, consumer);
  }

  @Override
  public void accept(Object error) throws Exception {
    owner.onFieldsError(consumer, (Throwable)error);
  }
}
