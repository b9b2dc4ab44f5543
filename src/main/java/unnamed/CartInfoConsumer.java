/*
 * Passes each ResponseJson from an RxJava stream to onSecKillDetailLoaded on the captured
 * ProductDetailPresenter. A value of another type throws ClassCastException before the presenter
 * is invoked.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartInfoConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartInfoConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartInfoConsumer(owner);
  }

  @Override
  public void accept(Object response) throws Exception {
    owner.onSecKillDetailLoaded((ResponseJson)response);
  }
}
