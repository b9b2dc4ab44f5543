/*
 * Shared stateless error callback that ignores failures of subscribeLoginUserName, so the caller's
 * action is not invoked when the read fails.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RegisterThrowableConsumer implements Consumer {
  private static final RegisterThrowableConsumer INSTANCE = new RegisterThrowableConsumer();

  private RegisterThrowableConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception   {
  }
}
