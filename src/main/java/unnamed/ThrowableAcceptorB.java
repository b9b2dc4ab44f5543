/*
 * Shared, stateless Consumer that casts each value to Throwable and hands it to the static
 * CartActionHandler.onFetchError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableAcceptorB implements Consumer {
  private static final ThrowableAcceptorB INSTANCE = new ThrowableAcceptorB();

  private ThrowableAcceptorB() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onFetchError((Throwable) value);
  }
}
