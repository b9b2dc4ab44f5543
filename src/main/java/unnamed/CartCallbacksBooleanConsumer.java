/*
 * Passes each Boolean from the gift reload in CartCallbacks.onCartChanged to onBooleanResult,
 * which emits it on cartChanged; the value must be a Boolean.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartCallbacksBooleanConsumer implements Consumer {
  private final CartCallbacks presenter;

  private CartCallbacksBooleanConsumer(CartCallbacks presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(CartCallbacks presenter) {
    return new CartCallbacksBooleanConsumer(presenter);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onBooleanResult((Boolean) value);
  }
}
