/*
 * Shared, stateless Consumer that casts each value to Throwable and hands it to the static
 * CartActionHandler.onLoadError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableAcceptor implements Consumer {
  private static final ThrowableAcceptor INSTANCE = new ThrowableAcceptor();

  private ThrowableAcceptor() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.onLoadError((Throwable) value);
  }
}
