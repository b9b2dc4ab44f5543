/*
 * RxJava mapping function bound to a presenter: apply casts the incoming value to List and returns
 * the presenter's mapList result as the new stream item.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.List;

final class CartListMapper implements Function {
  private final CartCallbacks presenter;

  private CartListMapper(CartCallbacks presenter) {
    this.presenter = presenter;
  }

  public static Function create(CartCallbacks presenter) {
    return new CartListMapper(presenter);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return presenter.mapList((List) value);
  }
}
