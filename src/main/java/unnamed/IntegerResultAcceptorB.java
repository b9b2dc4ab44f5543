/*
 * Shared, stateless Consumer that casts each value to Integer and passes it to
 * CartActionHandler.postCartCountAfterDecrement; a value of another type throws
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class IntegerResultAcceptorB implements Consumer {
  private static final IntegerResultAcceptorB INSTANCE = new IntegerResultAcceptorB();

  private IntegerResultAcceptorB() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.postCartCountAfterDecrement((Integer) value);
  }
}
