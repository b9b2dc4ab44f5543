/*
 * Mapping function bound to a presenter: apply casts the incoming value to ResponseJson and
 * returns whatever the presenter's mapResponse produces as the next stream item.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class CartResponseMapper implements Function {
  private final CartCallbacks presenter;

  private CartResponseMapper(CartCallbacks presenter) {
    this.presenter = presenter;
  }

  public static Function create(CartCallbacks presenter) {
    return new CartResponseMapper(presenter);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return presenter.mapResponse((ResponseJson) value);
  }
}
