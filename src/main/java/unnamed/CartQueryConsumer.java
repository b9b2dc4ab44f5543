/*
 * Casts each emitted value to String and passes it to the static
 * ProductDetailPresenter.onQueryCartError. A single stateless instance is shared through
 * getInstance.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartQueryConsumer implements Consumer {
  private static final CartQueryConsumer INSTANCE = new CartQueryConsumer();

  private CartQueryConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object message) throws Exception {
    ProductDetailPresenter.onQueryCartError((String)message);
  }
}
