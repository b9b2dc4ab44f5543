/*
 * Forwards each Integer emitted by an RxJava stream to onProductCountLoaded on the
 * ProductDetailPresenter given to create. The cast runs before the call, so wrong types never
 * reach it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartIdSelectConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartIdSelectConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartIdSelectConsumer(owner);
  }

  @Override
  public void accept(Object count) throws Exception {
    owner.onProductCountLoaded((Integer)count);
  }
}
