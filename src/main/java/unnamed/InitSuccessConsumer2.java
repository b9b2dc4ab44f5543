/*
 * Shared success callback that does nothing: getInstance always returns the same object, and
 * accept discards its argument.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class InitSuccessConsumer2 implements Consumer {
  private static final InitSuccessConsumer2 INSTANCE = new InitSuccessConsumer2();

  private InitSuccessConsumer2() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
  }
}
