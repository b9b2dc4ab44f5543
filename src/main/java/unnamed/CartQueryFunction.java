/*
 * Mapping function holding a presenter: apply casts each incoming value to String and returns the
 * presenter's query result, which becomes the stream's next item.
 */
package unnamed;

import io.reactivex.functions.Function;

final class CartQueryFunction implements Function {
  private final CartCallbacks presenter;

  private CartQueryFunction(CartCallbacks presenter) {
    this.presenter = presenter;
  }

  public static Function create(CartCallbacks presenter) {
    return new CartQueryFunction(presenter);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return presenter.query((String) value);
  }
}
