package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes each Boolean to the presenter. A value of another type fails the cast.
 */
final class CartBooleanConsumer implements Consumer {
  private final CartCallbacks presenter;

  private CartBooleanConsumer(CartCallbacks presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(CartCallbacks presenter) {
    return new CartBooleanConsumer(presenter);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onBooleanResult((Boolean) value);
  }
}
