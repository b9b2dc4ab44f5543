/*
 * Casts each emitted value to ResponseJson and passes it to onCartAmountLoaded on the captured
 * ProductDetailPresenter. The presenter reference is fixed when create is called.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartStatusConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartStatusConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartStatusConsumer(owner);
  }

  @Override
  public void accept(Object response) throws Exception {
    owner.onCartAmountLoaded((ResponseJson)response);
  }
}
