/*
 * Forwards each raw List from an RxJava stream to removeMissingProducts on the captured
 * ProductDetailPresenter. The cast checks only that the value is a List, not what it contains.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CartListUpdateConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartListUpdateConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartListUpdateConsumer(owner);
  }

  @Override
  public void accept(Object list) throws Exception {
    owner.removeMissingProducts((List)list);
  }
}
