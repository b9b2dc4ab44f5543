/*
 * Casts each emitted value to Integer and passes it to notifyCartIncreased on the
 * ProductDetailPresenter captured at creation. Emissions of any other type fail the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartNumberConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartNumberConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartNumberConsumer(owner);
  }

  @Override
  public void accept(Object count) throws Exception {
    owner.notifyCartIncreased((Integer)count);
  }
}
