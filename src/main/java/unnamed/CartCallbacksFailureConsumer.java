/*
 * Sends each failure of a CartCallbacks request (the gift reload, a count change, or the area
 * product save) to onFailure, which reports it through throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartCallbacksFailureConsumer implements Consumer {
  private final CartCallbacks presenter;

  private CartCallbacksFailureConsumer(CartCallbacks presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(CartCallbacks presenter) {
    return new CartCallbacksFailureConsumer(presenter);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onFailure((Throwable) value);
  }
}
