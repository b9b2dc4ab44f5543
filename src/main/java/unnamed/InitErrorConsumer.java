/*
 * Shared error callback that does nothing: getInstance always returns the same object, and accept
 * discards its argument.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class InitErrorConsumer implements Consumer {
  private static final InitErrorConsumer INSTANCE = new InitErrorConsumer();

  private InitErrorConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
  }
}
