/*
 * Casts each emitted value to Integer and hands it to notifyCartDecreased on the
 * ProductDetailPresenter captured at creation. One instance is bound to one presenter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartIntConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartIntConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartIntConsumer(owner);
  }

  @Override
  public void accept(Object count) throws Exception {
    owner.notifyCartDecreased((Integer)count);
  }
}
