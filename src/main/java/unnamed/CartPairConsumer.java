/*
 * Turns each List emitted by an RxJava stream into a call to
 * ProductDetailPresenter.loadCartProducts. The success and error Consumers captured at creation
 * are passed along, so the presenter receives both callbacks together with the list.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CartPairConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  /**
   * Goes first, ahead of errorConsumer; create, the constructor and loadCartProducts all take the
   * two consumers in this same order.
   */
  private final Consumer successConsumer;

  private final Consumer errorConsumer;

  private CartPairConsumer(ProductDetailPresenter owner, Consumer successConsumer,
      Consumer errorConsumer) {
    this.owner = owner;
    this.successConsumer = successConsumer;
    this.errorConsumer = errorConsumer;
  }

  public static Consumer create(ProductDetailPresenter owner, Consumer successConsumer,
      Consumer errorConsumer) {
    return new CartPairConsumer(owner, successConsumer, errorConsumer);
  }

  @Override
  public void accept(Object list) throws Exception {
    owner.loadCartProducts(successConsumer, errorConsumer, (List)list);
  }
}
