/*
 * Shared stateless Consumer whose accept discards every value. getInstance always returns the same
 * single instance.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
  private static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

  private IgnoreErrorConsumer() {
  }

  @Override
  public void accept(Object value) throws Exception {
    // do nothing.
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }
}
