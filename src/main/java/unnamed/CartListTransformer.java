/*
 * Mapping function tied to a presenter: apply casts its input to List and emits the result of the
 * presenter's transformList in its place downstream.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.List;

final class CartListTransformer implements Function {
  private final CartCallbacks presenter;

  private CartListTransformer(CartCallbacks presenter) {
    this.presenter = presenter;
  }

  public static Function create(CartCallbacks presenter) {
    return new CartListTransformer(presenter);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return presenter.transformList((List) value);
  }
}
