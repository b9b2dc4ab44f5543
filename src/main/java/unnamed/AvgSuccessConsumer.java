/*
 * Shared do-nothing success callback: a single instance is returned by getInstance, and accept
 * ignores each value without throwing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AvgSuccessConsumer implements Consumer {
  private static final AvgSuccessConsumer INSTANCE = new AvgSuccessConsumer();

  private AvgSuccessConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
  }
}
