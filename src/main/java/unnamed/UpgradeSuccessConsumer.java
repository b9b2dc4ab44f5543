/*
 * Shared success callback that does nothing: getInstance returns one fixed instance, and accept
 * discards its argument without throwing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class UpgradeSuccessConsumer implements Consumer {
  private static final UpgradeSuccessConsumer INSTANCE = new UpgradeSuccessConsumer();

  private UpgradeSuccessConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
  }
}
