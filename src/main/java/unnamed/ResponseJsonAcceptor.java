/*
 * Shared, stateless Consumer that casts each value to ResponseJson and passes it to the static
 * CartActionHandler.onLoadResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ResponseJsonAcceptor implements Consumer {
  private static final ResponseJsonAcceptor INSTANCE = new ResponseJsonAcceptor();

  private ResponseJsonAcceptor() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onLoadResponse((ResponseJson) value);
  }
}
