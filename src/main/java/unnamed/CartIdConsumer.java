/*
 * Casts each emitted value to Integer and passes it to onProductCountDecreased on the captured
 * ProductDetailPresenter. An emission of any other type fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartIdConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartIdConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartIdConsumer(owner);
  }

  @Override
  public void accept(Object count) throws Exception {
    owner.onProductCountDecreased((Integer)count);
  }
}
