/*
 * Shared, stateless Consumer that casts each value to Integer and passes it to
 * CartActionHandler.postCartCountAfterIncrement; a value of another type throws
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class IntegerResultAcceptorC implements Consumer {
  private static final IntegerResultAcceptorC INSTANCE = new IntegerResultAcceptorC();

  private IntegerResultAcceptorC() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.postCartCountAfterIncrement((Integer) value);
  }
}
