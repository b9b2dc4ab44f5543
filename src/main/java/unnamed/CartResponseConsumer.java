/*
 * Forwards each ResponseJson emitted by an RxJava stream to onDepotProductLoaded on the
 * ProductDetailPresenter given to create. Values of any other type fail the cast with
 * ClassCastException.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartResponseConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private CartResponseConsumer(ProductDetailPresenter owner) {
    this.owner = owner;
  }

  public static Consumer create(ProductDetailPresenter owner) {
    return new CartResponseConsumer(owner);
  }

  @Override
  public void accept(Object response) throws Exception {
    owner.onDepotProductLoaded((ResponseJson)response);
  }
}
