/*
 * Hands each List emitted by an RxJava stream, unchecked as to element type, to onCartIdsLoaded on
 * the ProductDetailPresenter given to create.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CartListConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartListConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartListConsumer(owner);
  }

  @Override
  public void accept(Object list) throws Exception {
    owner.onCartIdsLoaded((List)list);
  }
}
