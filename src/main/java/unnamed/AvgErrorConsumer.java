/*
 * Shared do-nothing error callback: one instance is handed out, and every value passed to accept
 * is ignored without throwing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AvgErrorConsumer implements Consumer {
  private static final AvgErrorConsumer INSTANCE = new AvgErrorConsumer();

  private AvgErrorConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
  }
}
