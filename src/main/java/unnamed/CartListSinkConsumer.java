/*
 * Casts each emission to a raw List and passes it, with the Consumer captured at creation, to
 * ProductDetailPresenter.onCartsValidated. The presenter receives both the list and the callback
 * to continue with.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CartListSinkConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private final Consumer consumer;

  private CartListSinkConsumer(ProductDetailPresenter owner, Consumer consumer) {
    this.owner = owner;
    this.consumer = consumer;
  }

  public static Consumer create(ProductDetailPresenter owner, Consumer consumer) {
    return new CartListSinkConsumer(owner, consumer);
  }

  @Override
  public void accept(Object list) throws Exception {
    owner.onCartsValidated(consumer, (List)list);
  }
}
