/*
 * Adapts an RxJava Consumer to ProductDetailPresenter. Each emitted value is cast to Integer and
 * passed, along with the Action captured at creation, to onProductCountIncreased on the captured
 * presenter.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class CartActionConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private final Action action;

  private CartActionConsumer(ProductDetailPresenter owner, Action action) {
    this.owner = owner;
    this.action = action;
  }

  public static Consumer create(ProductDetailPresenter owner, Action action) {
    return new CartActionConsumer(owner, action);
  }

  @Override
  public void accept(Object count) throws Exception {
    owner.onProductCountIncreased(action, (Integer)count);
  }
}
