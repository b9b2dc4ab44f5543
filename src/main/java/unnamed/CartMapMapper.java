/*
 * Mapping function bound to a presenter: apply casts the value to Map and returns the presenter's
 * mapEntries result as the next item in the stream.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Map;

final class CartMapMapper implements Function {
  private final CartCallbacks presenter;

  private CartMapMapper(CartCallbacks presenter) {
    this.presenter = presenter;
  }

  public static Function create(CartCallbacks presenter) {
    return new CartMapMapper(presenter);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return presenter.mapEntries((Map) value);
  }
}
