/*
 * Stateless consumer shared through getInstance; it casts every emitted value to ResponseJson and
 * hands it to the static CartCallbacks.handleResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartResponseHandler implements Consumer {
  private static final CartResponseHandler INSTANCE = new CartResponseHandler();

  private CartResponseHandler() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    CartCallbacks.handleResponse((ResponseJson) value);
  }
}
