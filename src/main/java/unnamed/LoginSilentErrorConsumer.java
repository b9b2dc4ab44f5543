/*
 * Shared stateless error callback that discards errors from the config lookup in
 * subscribeLoginValid, so a failed read delivers no value to the caller's consumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginSilentErrorConsumer implements Consumer {
  private static final LoginSilentErrorConsumer INSTANCE = new LoginSilentErrorConsumer();

  private LoginSilentErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object error) throws Exception {
  }
}
