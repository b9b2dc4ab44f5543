/*
 * Forwards each Throwable, together with the Consumer captured at creation, to the static
 * ProductDetailPresenter.forwardErrorMessage. No presenter instance is held, only the target
 * Consumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartErrorForwarder implements Consumer {
  private final Consumer consumer;

  private CartErrorForwarder(Consumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer create(Consumer consumer) {
    return new CartErrorForwarder(consumer);
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductDetailPresenter.forwardErrorMessage(consumer, (Throwable)error);
  }
}
