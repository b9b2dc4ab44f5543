/*
 * Stateless no-op error consumer, shared through one instance, that lets the reset success path
 * subscribe to a one-item Observable.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ResetPasswordIgnoreErrorConsumer implements Consumer {
  private static final ResetPasswordIgnoreErrorConsumer INSTANCE = new ResetPasswordIgnoreErrorConsumer();

  private ResetPasswordIgnoreErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object result) throws Exception {
    // errors are ignored
  }
}
