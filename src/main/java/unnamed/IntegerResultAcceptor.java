/*
 * Shared, stateless Consumer that casts each value to Integer and passes it to
 * CartActionHandler.postCartCount; a value of another type throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class IntegerResultAcceptor implements Consumer {
  private static final IntegerResultAcceptor INSTANCE = new IntegerResultAcceptor();

  private IntegerResultAcceptor() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object value) throws Exception {
    CartActionHandler.postCartCount((Integer) value);
  }
}
