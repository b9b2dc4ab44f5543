/*
 * Shared error callback that does nothing: getInstance returns one fixed instance, and accept
 * discards its argument without throwing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class UpgradeErrorConsumer implements Consumer {
  private static final UpgradeErrorConsumer INSTANCE = new UpgradeErrorConsumer();

  private UpgradeErrorConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
  }
}
