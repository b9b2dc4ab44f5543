/*
 * Casts each emitted value to ResponseJson and passes it to onFavouriteAdded on the captured
 * ProductDetailPresenter. The presenter is fixed at creation, so one instance serves a single
 * presenter.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartJsonResultConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartJsonResultConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartJsonResultConsumer(owner);
  }

  @Override
  public void accept(Object response) throws Exception {
    owner.onFavouriteAdded((ResponseJson)response);
  }
}
