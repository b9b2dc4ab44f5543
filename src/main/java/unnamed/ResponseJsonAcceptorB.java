/*
 * Shared, stateless Consumer that casts each value to ResponseJson and passes it to the static
 * CartActionHandler.onFetchResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ResponseJsonAcceptorB implements Consumer {
  private static final ResponseJsonAcceptorB INSTANCE = new ResponseJsonAcceptorB();

  private ResponseJsonAcceptorB() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onFetchResponse((ResponseJson) value);
  }
}
