/*
 * Forwards each ResponseJson emitted by an RxJava stream to onRecommendLoaded on the presenter
 * passed to create. The constructor is private, so instances come only from create.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartDataConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartDataConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartDataConsumer(owner);
  }

  @Override
  public void accept(Object response) throws Exception {
    owner.onRecommendLoaded((ResponseJson)response);
  }
}
