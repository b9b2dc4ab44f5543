/*
 * Shared stateless error callback that discards failures of the config lookup after login in
 * RegisterViewModel.onLoginSuccess.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RegisterErrorConsumer implements Consumer {
  private static final RegisterErrorConsumer INSTANCE = new RegisterErrorConsumer();

  private RegisterErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
  }
}
