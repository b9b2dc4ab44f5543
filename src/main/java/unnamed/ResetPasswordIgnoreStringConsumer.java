/*
 * Stateless no-op value consumer, shared through one instance, used by the reset success path so
 * that only its completion action has an effect.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ResetPasswordIgnoreStringConsumer implements Consumer {
  private static final ResetPasswordIgnoreStringConsumer INSTANCE = new ResetPasswordIgnoreStringConsumer();

  private ResetPasswordIgnoreStringConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object result) throws Exception {
    // emitted value is ignored
  }
}
